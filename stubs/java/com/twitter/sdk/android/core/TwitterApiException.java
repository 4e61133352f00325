// Stand-in for Twitter Kit's TwitterApiException: an error answer of the API, with the code from
// its {"errors":[{"code":..}]} body.
package com.twitter.sdk.android.core;

public class TwitterApiException extends TwitterException {

    private final int mErrorCode;

    TwitterApiException(int errorCode, String message) {
        super(message, null);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
