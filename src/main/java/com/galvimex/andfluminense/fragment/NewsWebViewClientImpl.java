package com.galvimex.andfluminense.fragment;

import com.galvimex.utils.NewsWebViewClient;
import com.galvimex.utils.ZoomListener;

/**
 * The web client of a plain news page: links load in the page itself, and the end of each load is
 * handed to the zoom listener.
 */
final class NewsWebViewClientImpl extends NewsWebViewClient {

    NewsWebViewClientImpl(WebNewsWithTextSizeFragment fragment, ZoomListener listener) {
        super(listener);
    }
}
