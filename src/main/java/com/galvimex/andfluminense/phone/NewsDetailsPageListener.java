/*
 * Keeps the news details screen's date in step with the pager: each newly selected page position
 * is passed to updateDate, while scroll events are ignored.
 */
package com.galvimex.andfluminense.phone;

import android.support.v4.view.ViewPager;

final class NewsDetailsPageListener implements ViewPager.OnPageChangeListener {

    private final NewsDetailsActivity activity;

    NewsDetailsPageListener(final NewsDetailsActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onPageScrolled(final int pArg0, final float pArg1, final int pArg2) {}

    @Override
    public final void onPageScrollStateChanged(final int pState) {}

    @Override
    public final void onPageSelected(final int pPosition) {
        activity.updateDate(pPosition);
    }
}
