/*
 * Handles retweet and unretweet responses, finding the tweet to redraw and passing it to
 * TweetActions; it keeps the tweet that was acted on so it can be fetched again when the response
 * lacks the original.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TweetUtils;

final class RetweetCallback extends Callback<Tweet> {

    final TweetActions tweetActions;
    private final Tweet tweet;

    RetweetCallback(final TweetActions tweetActions, final Tweet tweet) {
        this.tweetActions = tweetActions;
        this.tweet = tweet;
    }

    @Override
    public final void success(final Result<Tweet> result) {
        // A response with retweetedStatus yields the original tweet directly, so no second request
        // is needed.
        if (result.data.retweetedStatus != null) {
            tweetActions.onTweetUpdated(result.data.retweetedStatus);
        } else {
            // No original tweet in the response, reload it by id
            TweetUtils.loadTweet(tweet.id, new TweetLoadCallback(this));
        }
    }

    @Override
    public final void failure(final TwitterException exception) {
        Log.e("TwitterUtil", "Can't perform action", exception);
    }
}
