/*
 * Closes the photo details screen: a click finishes the PhotoDetailsActivity this listener was
 * created with.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

final class PhotoDetailsCloseListener implements View.OnClickListener {
    private final PhotoDetailsActivity activity;

    PhotoDetailsCloseListener(final PhotoDetailsActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onClick(final View pView) {
        activity.finish();
    }
}
