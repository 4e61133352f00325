/*
 * Toggles the activity's view switcher around page loads. It shows child 0 whenever a page starts
 * loading and child 1 when it finishes. After each finished load it asks the activity to refresh
 * its navigation button state.
 */
package com.galvimex.andfluminense.phone;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FacebookWebViewClient extends WebViewClient {

    final FacebookWebActivity activity;

    protected FacebookWebViewClient(FacebookWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.mViewSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.mViewSwitcher.setDisplayedChild(1);
        // Runs after the load has finished, so the refresh sees the history that now includes the
        // new page.
        activity.updateNavigationButtonState();
    }
}
