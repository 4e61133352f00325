/*
 * Forwards each selected page index to the activity, which checks the header button at that index;
 * the scroll progress and scroll-state callbacks are left empty.
 */
package com.galvimex.andfluminense.phone.club.stadium;

import android.support.v4.view.ViewPager;

final class StadiumPageListener implements ViewPager.OnPageChangeListener {

    final StadiumActivity activity;

    StadiumPageListener(final StadiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(final int position) {
        activity.syncRadioGroup(position);
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {

    }
}
