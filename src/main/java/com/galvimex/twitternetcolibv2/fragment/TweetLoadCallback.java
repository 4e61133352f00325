/*
 * Second step of the retweet flow: when a retweet response has no original tweet, the tweet
 * reloaded by id arrives here and is passed to the TweetActions held by the RetweetCallback.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

final class TweetLoadCallback extends Callback<Tweet> {

    final RetweetCallback retweetCallback;

    TweetLoadCallback(final RetweetCallback retweetCallback) {
        this.retweetCallback = retweetCallback;
    }

    @Override
    public final void success(final Result<Tweet> result) {
        retweetCallback.tweetActions.onTweetUpdated(result.data);
    }

    @Override
    public final void failure(final TwitterException exception) {
        Log.e("TwitterUtil", "Can't load tweet", exception);
    }
}
