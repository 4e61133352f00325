/*
 * Hosts a two-page ViewSwitcher (calendar at page 0, standings at page 1) with a tab button per
 * page and a close button. The page comes from the launch intent, defaulting to the calendar, and
 * switchInfo both shows that page and marks the matching tab view as activated. Competition
 * choices are saved to CompetitionPrefs, and closing plays a custom exit animation.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivity;
import com.galvimex.andfluminense.bo.Competition;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.dialog.CompetitionSelectedListener;
import com.galvimex.andfluminense.helpers.CompetitionPrefs;

public class CalendarActivity extends NetcoDataActivity implements CompetitionSelectedListener {

    public static final int PAGE_STANDINGS = 1;
    public static final int PAGE_CALENDAR = 0;

    /**
     * Intent extra holding the page index passed to switchInfo.
     */
    private static final String EXTRA_PAGE = "page";

    private View mStandingsView;
    private View mCalendarView;
    private ViewSwitcher mSwitcher;

    public static void launch(Context context, int page) {
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is added to the window, so this
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_calenadar_standings);
        mSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);
        mStandingsView = findViewById(R.id.standings_btn_content);
        mCalendarView = findViewById(R.id.calendar_btn_content);
        switchInfo(getIntent().getIntExtra(EXTRA_PAGE, 0));
        findViewById(R.id.calendar_btn).setOnClickListener(new CalendarFirstTabListener(this));
        findViewById(R.id.standings_btn).setOnClickListener(new CalendarSecondTabListener(this));
        final View close = findViewById(R.id.calendar_close_btm);
        close.setOnClickListener(new CalendarCloseListener(this));
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle params) {
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle params) {
    }

    @Override
    public void onCompetitionSelected(Competition competition) {
        CompetitionPrefs.saveCompetition(this, competition);
    }

    /**
     * page is used directly as the ViewSwitcher child index; any page other than PAGE_CALENDAR
     * activates the standings tab.
     */
    final void switchInfo(int page) {
        mSwitcher.setDisplayedChild(page);
        // setActivated exists only from Honeycomb (API 11), so older devices just switch pages
        // without tab highlighting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mStandingsView.setActivated(page != PAGE_CALENDAR);
            mCalendarView.setActivated(page == PAGE_CALENDAR);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the R.anim.nothing enter and R.anim.slide_down exit
        // animations apply to this close.
        overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }
}
