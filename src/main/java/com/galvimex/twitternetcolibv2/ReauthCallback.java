/*
 * Completes a guest login started by RetryingCallback. On success it fetches an API client for the
 * new session and asks the owner to retry. On failure it passes the error to the owner's
 * onFailure.
 */
package com.galvimex.twitternetcolibv2;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.AppSession;
import com.twitter.sdk.android.core.TwitterCore;

final class ReauthCallback extends Callback<AppSession> {
    final RetryingCallback owner;

    ReauthCallback(RetryingCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void success(Result<AppSession> result) {
        TwitterCore.getInstance().getApiClient(result.data);
        // The owner passes itself as the callback for the rerun request, so its retry count
        // carries over to any later failure.
        owner.onRetry(owner);
    }

    @Override
    public final void failure(TwitterException exception) {
        owner.onFailure(exception);
    }
}
