package com.galvimex.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the news pages. It hands the end of each page load to its ZoomListener, if any.
 */
public class NewsWebViewClient extends WebViewClient {

    private final ZoomListener mListener;

    public NewsWebViewClient() {
        this(null);
    }

    public NewsWebViewClient(ZoomListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mListener != null) {
            mListener.onPageFinished(view, url);
        }
    }
}
