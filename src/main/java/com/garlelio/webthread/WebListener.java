package com.garlelio.webthread;

/**
 * The outcome of a WebThread call.
 */
public interface WebListener {

    void onError(WebException e);

    /** idCall is the URL called. */
    void onFinish(String idCall, String results);
}
