/*
 * Keeps link navigation inside the portal's WebView: each requested URL is loaded into the same
 * view, and returning true stops the system from handling it elsewhere.
 */
package com.galvimex.andfluminense.phone;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PortalWebViewClient extends WebViewClient {
    final PortalActivity activity;

    PortalWebViewClient(final PortalActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView pWebView, final String pUrl) {
        pWebView.loadUrl(pUrl);
        return true;
    }
}
