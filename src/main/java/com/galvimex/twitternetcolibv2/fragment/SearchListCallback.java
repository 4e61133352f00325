/*
 * Completes a search page load for the list fragment: success stops the spinner and passes the
 * found tweets to updateTweets. onRetry re-issues load with the same maxId and the callback
 * supplied by the RetryingCallback base, and onFailure logs the error and stops the spinner so a
 * new refresh or scroll load can start.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.galvimex.twitternetcolibv2.RetryingCallback;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Search;

final class SearchListCallback extends RetryingCallback<Search> {

    final BaseTwitterSearchListFragment listFragment;
    final Long maxId;

    SearchListCallback(final BaseTwitterSearchListFragment listFragment,
                              final Long maxId) {
        this.listFragment = listFragment;
        this.maxId = maxId;
    }

    @Override
    public final void success(final Result<Search> result) {
        listFragment.mRefreshLayout.setRefreshing(false);
        // maxId == null means this request came from a refresh, not from scrolling to the end, and
        // updateTweets gets true in that case.
        listFragment.updateTweets(result.data.tweets, maxId == null);
    }

    @Override
    protected final void onRetry(final Callback<Search> callback) {
        listFragment.load(maxId, callback);
    }

    @Override
    protected final void onFailure(final TwitterException exception) {
        Log.e(getClass().getSimpleName(), "can't load tweets", exception);
        listFragment.mRefreshLayout.setRefreshing(false);
    }
}
