package com.galvimex.utils;

import android.webkit.WebView;

/**
 * Told when a news page has finished loading, so the text zoom can be applied to it.
 */
public interface ZoomListener {

    void onPageFinished(WebView view, String url);
}
