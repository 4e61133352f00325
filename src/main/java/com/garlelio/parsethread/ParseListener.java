package com.garlelio.parsethread;

import com.garlelio.webthread.WebException;

/**
 * The outcome of a ParseThread.
 */
public interface ParseListener {

    /** The answer held a banner of type typeFromServer, now in parseThread.getBanniere(). */
    void onFinishParsing(ParseThread parseThread, String typeFromServer);

    void onParseError(WebException e);
}
