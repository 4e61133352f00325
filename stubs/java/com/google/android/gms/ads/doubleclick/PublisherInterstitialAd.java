// Stand-in for Play services' DoubleClick PublisherInterstitialAd: never loads, so never shows;
// every loadAd reports a no-fill failure to the listener on the main thread.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {
    private AdListener mAdListener;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(PublisherAdRequest request) {
        PublisherAdRequest.noFill(() -> mAdListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
