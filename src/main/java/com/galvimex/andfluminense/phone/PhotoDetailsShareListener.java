/*
 * Shares the current photo on a click by calling sharePhoto on the PhotoDetailsActivity this
 * listener was built with.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

final class PhotoDetailsShareListener implements View.OnClickListener {
    private final PhotoDetailsActivity activity;

    PhotoDetailsShareListener(final PhotoDetailsActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onClick(final View pView) {
        activity.sharePhoto();
    }
}
