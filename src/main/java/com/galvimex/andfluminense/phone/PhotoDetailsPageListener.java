/*
 * Keeps the share action pointing at the photo on screen: each time a page is selected, a share
 * intent for that photo replaces the provider's current one.
 */
package com.galvimex.andfluminense.phone;

import android.content.Intent;
import android.support.v4.view.ViewPager;

final class PhotoDetailsPageListener implements ViewPager.OnPageChangeListener {

    private final PhotoDetailsActivity activity;

    PhotoDetailsPageListener(final PhotoDetailsActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onPageScrolled(final int pArg0, final float pArg1, final int pArg2) {}

    @Override
    public final void onPageSelected(final int pIndex) {
        // Until mShareProvider is set, page changes update nothing.
        if (activity.mShareProvider != null) {
            // pIndex must be a valid index into mFeeds, so the feeds list and the pager's pages
            // must stay in step.
            final Intent share = activity.createShareIntent(activity.mFeeds.get(pIndex));
            activity.mShareProvider.setShareIntent(share);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int pArg0) {}
}
