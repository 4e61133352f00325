/*
 * Keeps the standings radio buttons in step with the pager: each page selection passes its index
 * to syncRadioGroup, and the scroll callbacks do nothing.
 */
package com.galvimex.andfluminense.fragment;

import android.support.v4.view.ViewPager;

final class StandingsPageChangeListener implements ViewPager.OnPageChangeListener {
    final StandingsFragment fragment;

    StandingsPageChangeListener(StandingsFragment standingsfragment) {
        fragment = standingsfragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int i) {
        fragment.syncRadioGroup(i);
    }
}
