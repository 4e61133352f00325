/*
 * History screen with two pages, idols and then events, that the user switches either by swiping
 * the pager or by checking a button in the radio group header. Two listeners keep them in step. A
 * page change checks the radio button at the same index, and checking a button moves the pager to
 * that button's index. Both rely on the header's direct children being RadioButtons in page order.
 * No request is made, so the request callbacks do nothing.
 */
package com.galvimex.andfluminense.phone.club.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.data.WorkerType;

public class HistoryActivity extends NetcoDataActivityWithDrawer {

    private ViewPager mPager;
    private RadioGroup mRadiogroupHeader;
    private HistoryPagerAdapter mAdapter;

    public static void launch(final Context context) {
        final Intent history = new Intent(context, HistoryActivity.class);
        history.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(history);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_history);
        setTitle(R.string.menu_history);

        mAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        // The page index is used directly as the header child index, so the pager and the header
        // must list their pages in the same order.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                syncRadioGroup(position);
            }
        });
        mRadiogroupHeader = (RadioGroup) findViewById(R.id.radiogroup_header);
        mRadiogroupHeader.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                // checkedId is a view id, so it is turned into a child index, because the pager
                // works by position.
                syncViewPager(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Checks the first button so the header matches the pager's starting page, 0.
        syncRadioGroup(0);
    }

    private void syncViewPager(final int position) {
        mPager.setCurrentItem(position);
    }

    /**
     * position must be a valid child index of the header, and the child at that index must be a
     * RadioButton, or the cast fails.
     */
    private void syncRadioGroup(final int position) {
        ((RadioButton) mRadiogroupHeader.getChildAt(position)).setChecked(true);
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_history;
    }

    @Override
    public void onRequestFinishedSuccess(final WorkerType type, final Bundle bundle) {}

    @Override
    public void onRequestFinishedError(final WorkerType type, final Bundle bundle) {}
}
