package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.gsm.bo.Match;

import java.util.List;

/**
 * Match centre of one match: five pages in step with a radio header, and a footer with the score
 * and the calendar and standings buttons. Opened without a match, it shows the live match of
 * the team, or else its next one.
 */
public class MatchesActivity extends NetcoDataActivityWithDrawer {

    private static final String EXTRA_MATCH = "extra_match";

    MatchesPagerAdapter mAdapter;
    private ViewPager mPager;
    private RadioGroup mRadiogroupHeader;
    private Match mMatch;

    public static void launch(Context context, Match match) {
        final Intent intent = new Intent(context, MatchesActivity.class);
        intent.putExtra(EXTRA_MATCH, match);
        context.startActivity(intent);
    }

    public static void launchWithDrawer(Context context) {
        final Intent intent = new Intent(context, MatchesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_match;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_matches);
        setTitle(R.string.menu_match);
        // Message 10101 refreshes the pages once the kick-off time has passed.
        mHandler = new MatchesHandler(this);

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setOnPageChangeListener(new MatchesPageChangeListener(this));
        mRadiogroupHeader = (RadioGroup) findViewById(R.id.radiogroup_header);
        mRadiogroupHeader.setOnCheckedChangeListener(new MatchesRadioGroupListener(this));
        findViewById(R.id.calendar_btn).setOnClickListener(new MatchesCalendarFirstListener(this));
        findViewById(R.id.standings_btn).setOnClickListener(new MatchesCalendarSecondListener(this));

        final Match match = getIntent().getParcelableExtra(EXTRA_MATCH);
        if (match != null) {
            setMatch(match);
        } else {
            mHandler.post(new MatchesPrevNextLoader(this));
        }
    }

    private void setMatch(Match match) {
        mMatch = match;
        mAdapter = new MatchesPagerAdapter(this, getSupportFragmentManager(), match);
        mPager.setAdapter(mAdapter);
        synchronizedRadioViewPager(0);
        initFooter();
        if (!isMatchStarted()) {
            mHandler.sendEmptyMessageDelayed(10101, getKickOff() - System.currentTimeMillis());
        }
    }

    private long getKickOff() {
        return mMatch.dateTime > 0L ? mMatch.dateTime : mMatch.date;
    }

    boolean isMatchStarted() {
        return mMatch.started || getKickOff() <= System.currentTimeMillis();
    }

    void initFooter() {
        ((TextView) findViewById(R.id.match_summary)).setText(isMatchStarted()
                ? getString(R.string.matches_score, mMatch.homeTeamName, mMatch.homeScore, mMatch.awayScore, mMatch.awayTeamName)
                : getString(R.string.matches_versus, mMatch.homeTeamName, mMatch.awayTeamName));
    }

    /**
     * Shows page index and checks the header button at the same index; the two listeners call
     * this, and repeating a current page or a checked button reports no change.
     */
    void synchronizedRadioViewPager(int index) {
        if (index >= 0 && index < mRadiogroupHeader.getChildCount()) {
            mPager.setCurrentItem(index);
            ((RadioButton) mRadiogroupHeader.getChildAt(index)).setChecked(true);
        }
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle resultData) {
        if (workerType == WorkerType.GET_PREV_NEXT_MATCH && mMatch == null) {
            final List<Match> matches = resultData.getParcelableArrayList("result");
            if (matches != null && !matches.isEmpty()) {
                // The list is previous then next: a live match wins, else the last one.
                Match match = matches.get(matches.size() - 1);
                for (Match m : matches) {
                    if (m.live) {
                        match = m;
                    }
                }
                setMatch(match);
            }
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeMessages(10101);
        super.onDestroy();
    }
}
