package com.garlelio;

/**
 * Told when the internal browser that an ad click opened is closed.
 */
public interface InternalBrowserListener {

    void onInternalBrowserClosed();
}
