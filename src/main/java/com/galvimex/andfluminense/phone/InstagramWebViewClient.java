/*
 * Drives InstagramWebActivity's loading display from page events and catches the sign-in redirect.
 * Switcher child 0 shows while a page loads and child 1 once it finishes, and the navigation
 * buttons are updated after each page.
 */
package com.galvimex.andfluminense.phone;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvimex.netcoinstagramlib.InstagramHelper;

public final class InstagramWebViewClient extends WebViewClient {
    final InstagramWebActivity activity;
    
    protected InstagramWebViewClient(InstagramWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.mViewSwitcher.setDisplayedChild(0);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The sign-in page ends on redirect_uri: its code is exchanged for a token and the page closes.
        if (InstagramHelper.handleRedirect(activity, url)) {
            activity.finish();
            // True stops the WebView from loading the redirect URL itself.
            return true;
        }
        // False lets the WebView load every other URL as usual.
        return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.mViewSwitcher.setDisplayedChild(1);
        activity.updateNavigationButtonState();
    }
}
