/*
 * Binds the shared tweet actions to a recycler fragment: updated tweets from favorite or retweet
 * responses replace their copy in the adapter, and a login request simulates a tap on the
 * fragment's login button.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.content.Context;

import com.twitter.sdk.android.core.models.Tweet;

final class RecyclerTweetActions extends TweetActions {

    final BaseTwitterRecyclerFragment recyclerFragment;

    RecyclerTweetActions(final BaseTwitterRecyclerFragment recyclerFragment, final Context context) {
        super(context);
        this.recyclerFragment = recyclerFragment;
    }

    @Override
    public final void onTweetUpdated(final Tweet tweet) {
        recyclerFragment.mAdapter.updateTweet(tweet);
    }

    @Override
    public final void onLoginRequested() {
        recyclerFragment.mLoginButton.performClick();
    }
}
