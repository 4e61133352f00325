/*
 * Drawer screen that requests the title list when it is created and, once the list arrives, shows
 * one pager page per trophy. The view switcher moves to its second child when the request ends, on
 * success or on error, so the first child is on screen only while the request is pending. launch
 * sets CLEAR_TOP, which clears any activities above an existing instance instead of stacking
 * another copy on top of them.
 */
package com.galvimex.andfluminense.phone.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.bo.Trophy;
import com.galvimex.andfluminense.data.WorkerType;

import java.util.ArrayList;

public class TitlesActivity extends NetcoDataActivityWithDrawer {

    private ViewSwitcher mSwitcher;
    private ViewPager mViewPager;

    public static void launch(Context context) {
        Intent titles = new Intent(context, TitlesActivity.class);
        titles.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(titles);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_titles);
        setTitle(R.string.menu_titles);

        mSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        // No parameters are added to the request bundle.
        Bundle params = new Bundle();
        loadRequest(WorkerType.GET_TITLES, params);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle bundle) {
        switch (type) {
            case GET_TITLES:
                // The list is read under the "result" key; if it is absent, no adapter is set and
                // the pager stays empty.
                ArrayList<Trophy> trophies = bundle.getParcelableArrayList("result");
                if (trophies != null) {
                    mViewPager.setAdapter(new TrophyPagerAdapter(getSupportFragmentManager(), trophies));
                }
                // This runs even when the list is null, so every successful request shows the
                // second child.
                mSwitcher.setDisplayedChild(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle bundle) {
        mSwitcher.setDisplayedChild(1);
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_titles;
    }
}
