/*
 * Shows stadium details as three swipeable pages under a radio-button header, and the two
 * listeners keep them in step both ways by calling back syncViewPager and syncRadioGroup.
 * setContentView builds the views, checks the first button and then requests the stadium data. A
 * successful result shows the switcher's second child and hands the Stadium to the adapter, which
 * only then reports its pages.
 */
package com.galvimex.andfluminense.phone.club.stadium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.bo.Stadium;
import com.galvimex.andfluminense.data.WorkerType;

public class StadiumActivity extends NetcoDataActivityWithDrawer {

    private ViewPager mPager;

    private StadiumPagerAdapter mAdapter;

    private RadioGroup mRadiogroupHeader;

    private ViewSwitcher mSwitcher;

    public static void launch(final Context context) {
        final Intent intent = new Intent(context, StadiumActivity.class);
        // CLEAR_TOP reuses an instance already in the task by finishing the activities above it,
        // instead of stacking a second copy; NO_ANIMATION suppresses the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_estadio;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_stadium);
        setTitle(R.string.menu_estadio);

        mSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);

        mAdapter = new StadiumPagerAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.pager);
        // With three pages, a limit of 3 keeps the fragment of every page alive while swiping.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(new StadiumPageListener(this));

        mRadiogroupHeader = (RadioGroup) findViewById(R.id.radiogroup_header);
        mRadiogroupHeader.setOnCheckedChangeListener(new StadiumCheckListener(this));

        // The listeners are attached first, so checking button 0 also drives the pager to page 0.
        syncRadioGroup(0);

        loadRequest(WorkerType.GET_STADIUM_INFO, new Bundle());
    }

    final void syncViewPager(final int position) {
        mPager.setCurrentItem(position);
    }

    final void syncRadioGroup(final int position) {
        final RadioButton child = (RadioButton) mRadiogroupHeader.getChildAt(position);
        child.setChecked(true);
    }

    @Override
    public void onRequestFinishedSuccess(final WorkerType workerType, final Bundle resultData) {
        if (resultData != null) {
            // Any non-null result, of any worker type, flips the switcher; a null one leaves child
            // 0 showing.
            mSwitcher.setDisplayedChild(1);

            switch (workerType) {
                case GET_STADIUM_INFO:
                    mAdapter.setStadium((Stadium) resultData.getParcelable("result"));
                    break;
            }
        }
    }

    @Override
    public void onRequestFinishedError(final WorkerType workerType, final Bundle resultData) {

    }
}
