/*
 * Tweet action handler for list fragments: an updated tweet replaces its entry in the fragment's
 * adapter, and a login request is served by programmatically clicking the fragment's
 * TwitterLoginButton, starting its login flow.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.content.Context;

import com.twitter.sdk.android.core.models.Tweet;

final class ListTweetCallback extends TweetActions {
    final BaseTwitterListFragment fragment;
    ListTweetCallback(final BaseTwitterListFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onTweetUpdated(Tweet tweet) {
        fragment.mAdapter.updateTweet(tweet);
    }

    @Override
    public final void onLoginRequested() {
        fragment.mLoginButton.performClick();
    }
}
