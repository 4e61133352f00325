/*
 * Wraps a Twitter SDK callback so that some API errors trigger a fresh guest login before the
 * error reaches the subclass. Subclasses override onRetry to reissue the request with the given
 * callback and onFailure to handle errors that are not retried.
 */
package com.galvimex.twitternetcolibv2;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterApiException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterCore;

public abstract class RetryingCallback<T> extends Callback<T> {
    /**
     * Every call to failure increments this count, whether or not it retries. The count is never
     * reset, so one instance gets at most three retries in its whole life, and a fourth failure
     * goes straight to onFailure.
     */
    private int retryCount;

    @Override
    public final void failure(TwitterException exception) {
        // API error codes 89 and 239 clear the current session and request a new one, at most three times
        if (retryCount++ < 3 && exception instanceof TwitterApiException) {
            switch (((TwitterApiException)exception).getErrorCode()) {
                case 89:
                case 239:
                    TwitterCore.getInstance().getAppSessionManager().clearActiveSession();
                    // This method returns without calling onFailure; ReauthCallback later calls
                    // onRetry on success or onFailure on error.
                    TwitterCore.getInstance().logInGuest(new ReauthCallback(this));
                    return;
            }
        }
        // Reached for non-API exceptions, for other error codes, and once three failures have
        // already been counted.
        onFailure(exception);
    }

    /**
     * Does nothing by default, so an unhandled error is dropped unless a subclass overrides this.
     */
    protected void onFailure(TwitterException exception) {
    }

    protected void onRetry(Callback<T> callback) {
    }
}
