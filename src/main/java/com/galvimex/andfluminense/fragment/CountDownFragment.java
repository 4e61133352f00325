/*
 * Counts down to the start of the match given to newInstance and shows days, hours, minutes and
 * seconds as two-digit fields. onViewCreated reads the match and the four text views. onStart
 * draws once and queues MSG_TIMER on mHandler one second later, and onStop removes any queued
 * MSG_TIMER.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.gsm.bo.Match;

import java.util.Calendar;

public class CountDownFragment extends Fragment {

    static final long MILLS_IN_SEC = 1000L;

    private static final long MILLS_IN_MIN = MILLS_IN_SEC * 60;

    private static final long MILLS_IN_HOUR = MILLS_IN_MIN * 60;

    private static final long MILLS_IN_DAY = MILLS_IN_HOUR * 24;

    static final int MSG_TIMER = 10001;

    private static final String EXTRA_MATCH = "extra_match";

    /**
     * Built with this fragment; onStop removes its pending MSG_TIMER messages.
     */
    private Handler mHandler = new CountDownHandler(this);

    private Calendar mCalendar;

    private Match mMatch;

    private TextView mDays;

    private TextView mHours;

    private TextView mMinutes;

    private TextView mSeconds;

    public static CountDownFragment newInstance(Match match) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_MATCH, match);
        CountDownFragment f = new CountDownFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_countdown, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMatch = getArguments().getParcelable(EXTRA_MATCH);
        mCalendar = Calendar.getInstance();
        mDays = (TextView) view.findViewById(R.id.day);
        mHours = (TextView) view.findViewById(R.id.hour);
        mMinutes = (TextView) view.findViewById(R.id.minute);
        mSeconds = (TextView) view.findViewById(R.id.second);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateTime();
        mHandler.sendEmptyMessageDelayed(MSG_TIMER, MILLS_IN_SEC);
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeMessages(MSG_TIMER);
    }

    final void updateTime() {
        // The match start is dateTime when positive, otherwise date.
        final long endTime = mMatch.dateTime > 0L ? mMatch.dateTime : mMatch.date;
        final long millsBeforeStart = endTime - System.currentTimeMillis();
        // Once the start time has passed, the fields keep their last text.
        if (millsBeforeStart < 0) return;

        // Example: 90,061,000 ms gives 1 day; 25 hours mod 24 gives 1; 1,501 minutes mod 60 gives
        // 1; 90,061 seconds mod 60 gives 1.
        final long days = millsBeforeStart / MILLS_IN_DAY;
        final long hours = (millsBeforeStart / MILLS_IN_HOUR) % 24;
        final long minutes = (millsBeforeStart / MILLS_IN_MIN) % 60;
        final long seconds = (millsBeforeStart / MILLS_IN_SEC) % 60;

        // %02d pads to at least two digits, and a day count above 99 prints in full.
        mDays.setText(String.format("%02d", days));
        mHours.setText(String.format("%02d", hours));
        mMinutes.setText(String.format("%02d", minutes));
        mSeconds.setText(String.format("%02d", seconds));
    }
}
