/*
 * Builds the photo fragment's share intent on whichever thread runs this. It then posts the intent
 * to the activity's UI thread inside a ShareIntentRunnable, which starts it.
 */
package com.galvimex.andfluminense.fragment;

import android.app.Activity;
import android.content.Intent;

final class ShareRunnable implements Runnable {
    final PhotoDetailFragment fragment;
    final Activity activity;

    ShareRunnable(PhotoDetailFragment photodetailfragment, Activity activity) {
        fragment = photodetailfragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Intent intent = fragment.getShareIntent();
        activity.runOnUiThread(new ShareIntentRunnable(this, intent));
    }
}
