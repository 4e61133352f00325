/*
 * Forwards ad lifecycle events to HomeActivity. A loaded ad calls open(), while a failed load and
 * a closed ad both call close(). Opened and left-application events do nothing.
 */
package com.galvimex.andfluminense.phone;

import com.google.android.gms.ads.AdListener;

final class HomeAdListener extends AdListener {

    final HomeActivity activity;

    private HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    HomeAdListener(HomeActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public void onAdLoaded() {
        activity.open();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.close();
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {
        activity.close();
    }

    @Override
    public void onAdLeftApplication() {

    }
}
