/*
 * Keeps the activity's radio buttons in step with the pager by passing each selected page to
 * synchronizedRadioViewPager; scroll events are ignored. MatchesRadioGroupListener handles the
 * other direction.
 */
package com.galvimex.andfluminense.phone;

import android.support.v4.view.ViewPager;

final class MatchesPageChangeListener implements ViewPager.OnPageChangeListener {
    final MatchesActivity activity;

    MatchesPageChangeListener(MatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.synchronizedRadioViewPager(position);
    }
}
