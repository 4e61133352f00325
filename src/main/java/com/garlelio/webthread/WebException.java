/*
 * Failure carrying a numeric code, whose message is looked up in MESSAGES by that code.
 */
package com.garlelio.webthread;

/**
 * A failed step of an ad: the call, its answer or its images.
 */
public class WebException extends Exception {

    public static final int NO_NETWORK = 1;
    public static final int HTTP_ERROR = 2;
    public static final int BAD_ANSWER = 3;
    public static final int NULL_BANNER = 4;

    private static final String[] MESSAGES = {"error", "no network", "the server failed",
            "no banner in the answer", "banner downloaded as null"};

    private final int mCode;

    public WebException(int code) {
        // A code past the table's end gets message index 0: code 7 gives "error".
        super(MESSAGES[code < MESSAGES.length ? code : 0]);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public static WebException getException(int code) {
        return new WebException(code);
    }
}
