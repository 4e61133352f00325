/*
 * Puts a downloaded banner on screen according to three behaviour codes, makes its tap open the
 * banner's click, and fires the banner's confirmation call. displayBanner runs show, setClick and
 * confirm in that order, then calls sdkEnds on the SDK. The click wiring and the background colour
 * go through runOnUiThread. confirm only starts a WebThread and does not wait for it, so sdkEnds
 * is reached before that call is answered.
 */
package com.garlelio.display;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.garlelio.GarleLioLibrary;
import com.garlelio.beans.Banniere;
import com.garlelio.behavior.AdBehavior;
import com.garlelio.webthread.GarleLioNXMWebThreadListener;
import com.garlelio.webthread.WebThread;

/**
 * Shows a banner's image in the banner's image view as AdBehavior decided (default image, nothing,
 * the image on a background), makes it open the banner's click, and confirms the display.
 */
public class DisplaySimpleBanner implements View.OnClickListener {

    final GarleLioLibrary mSdk;
    final Bitmap[] mBitmaps;
    final Banniere mBanner;

    public DisplaySimpleBanner(GarleLioLibrary sdk, Bitmap[] bitmaps, Banniere banner) {
        mSdk = sdk;
        mBitmaps = bitmaps;
        mBanner = banner;
    }

    /**
     * The three codes are compared against AdBehavior constants. Both show and setClick work on
     * the SDK's image view, not on a view passed in.
     */
    public void displayBanner(int defaultImageCode, int dimensionCode, int clicCode) {
        show(mSdk.getImgView(), mBitmaps, defaultImageCode, dimensionCode);
        setClick(mSdk.getImgView(), clicCode);
        confirm();
        mSdk.sdkEnds();
    }

    /** The landscape image (index 1) when the screen is landscape and there is one. */
    void show(final ImageView view, Bitmap[] bitmaps, int defaultImageCode, int dimensionCode) {
        // The default-image case uses the one-argument displayImage with the options' default
        // image, so the downloaded bitmaps are not used at all.
        if (defaultImageCode == AdBehavior.DISPLAY_DEFAULT_IMAGE) {
            mSdk.displayImage(mSdk.getGarleLioOptions().getDefaultImage());
        } else if (defaultImageCode == AdBehavior.DISPLAY_NOTHING) {
            mSdk.dismissImageViewLayout();
        } else {
            // With bitmaps {portrait, landscape} on a landscape screen, only {landscape} is passed
            // on. On a landscape screen with one bitmap, or with a null second one, the whole
            // array is passed on, and the same happens on a portrait screen.
            final Bitmap[] shown = mSdk.getContext().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE && bitmaps.length > 1 && bitmaps[1] != null
                    ? new Bitmap[] {bitmaps[1]} : bitmaps;
            // Any dimension code other than transparent shows the image through plain
            // displayImage, including the background-colour case.
            if (dimensionCode == AdBehavior.DISPLAY_TRANSPARENT) {
                mSdk.displayImageWithBackground(view, shown, android.R.color.transparent);
            } else {
                mSdk.displayImage(view, shown);
            }
            // The background colour is set after the image is handed over, on the UI thread.
            if (dimensionCode == AdBehavior.DISPLAY_WITH_BACKGROUND_COLOR) {
                mSdk.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setBackgroundColor(mSdk.getGarleLioOptions().getDefaultBackgroundColor());
                    }
                });
            }
        }
    }

    void setClick(final View view, final int clicCode) {
        mSdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the code is not CLICKABLE_IMAGE, the listener is cleared and clicking is
                // turned off. A view that showed a clickable banner before then stops opening its
                // URL.
                view.setOnClickListener(clicCode == AdBehavior.CLICKABLE_IMAGE ? DisplaySimpleBanner.this : null);
                view.setClickable(clicCode == AdBehavior.CLICKABLE_IMAGE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Unlike confirm, this does not check mBanner for null.
        mSdk.openUrl(mBanner.getClic(), mBanner.getAction());
    }

    /** Calls the banner's confirmation URL, if it has one. */
    void confirm() {
        // Nothing is called for a null banner or for a confirmation URL that is null or only
        // whitespace.
        if (mBanner == null || mBanner.getConfirmUrl() == null || mBanner.getConfirmUrl().trim().equals("")) {
            return;
        }
        // Call id 2 only names the thread "GarleLioWeb-2". With no JSON the call is a GET, and the
        // false flag leaves the body plain.
        final WebThread confirm = new WebThread(mBanner.getConfirmUrl(), 2,
                (ConnectivityManager) mSdk.getContext().getSystemService(Context.CONNECTIVITY_SERVICE), "UTF-8", false);
        // The answer is ignored; a failed call is only logged by the base listener.
        confirm.setListener(new GarleLioNXMWebThreadListener() {
            @Override
            public void doAsyncTask() {
            }
        });
        confirm.start();
    }
}
