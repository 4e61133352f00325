/*
 * Sends every link navigation in the WebView to an ACTION_VIEW intent started from WebNewsFragment
 * rather than loading it in place.
 */
package com.galvimex.andfluminense.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.galvimex.utils.NewsWebViewClient;
import com.galvimex.utils.ZoomListener;

final class ExternalLinkWebViewClient extends NewsWebViewClient {
    final WebNewsFragment webNewsFragment;

    public ExternalLinkWebViewClient(WebNewsFragment webNewsFragment, ZoomListener listener) {
        super(listener);
        this.webNewsFragment = webNewsFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            Uri uri = Uri.parse(url);
            webNewsFragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));

        } catch (Exception e) {
        }
        // Returning true tells the WebView the load is handled, so the page stays put even when
        // parsing or starting the activity throws and the exception is ignored.
        return true;
    }
}
