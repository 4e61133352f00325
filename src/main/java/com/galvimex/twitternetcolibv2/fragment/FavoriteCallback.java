/*
 * Completion handler for favorite and unfavorite requests: on success the returned tweet goes to
 * the owning TweetActions so the view can redraw it.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

final class FavoriteCallback extends Callback<Tweet> {

    final TweetActions tweetActions;

    FavoriteCallback(final TweetActions tweetActions) {
        this.tweetActions = tweetActions;
    }

    @Override
    public final void success(final Result<Tweet> result) {
        tweetActions.onTweetUpdated(result.data);
    }

    @Override
    public final void failure(final TwitterException exception) {
        // Failures are only logged, so the view keeps showing the tweet's old favorite state.
        Log.e("TwitterUtil", "Can't perform action", exception);
    }
}
