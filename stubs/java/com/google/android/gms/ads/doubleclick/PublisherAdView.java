// Stand-in for Play services' DoubleClick PublisherAdView: an empty view whose ad never loads;
// every loadAd reports a no-fill failure to the listener on the main thread.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public class PublisherAdView extends View {
    private AdListener mAdListener;

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(PublisherAdRequest request) {
        PublisherAdRequest.noFill(() -> mAdListener);
    }

    public void pause() {
    }

    public void resume() {
    }
}
