/*
 * Completes a search page load for the recycler fragment: on success it clears the refresh spinner
 * and hands the tweets inside the Search result to updateTweets. onRetry repeats load with the
 * same maxId and the callback given by RetryingCallback, while onFailure logs and clears the
 * spinner so isRefreshing no longer blocks later loads.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.galvimex.twitternetcolibv2.RetryingCallback;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Search;

final class SearchRecyclerCallback extends RetryingCallback<Search> {

    final BaseTwitterSearchRecyclerFragment searchRecyclerFragment;
    final Long maxId;

    SearchRecyclerCallback(final BaseTwitterSearchRecyclerFragment searchRecyclerFragment,
                              final Long maxId) {
        this.searchRecyclerFragment = searchRecyclerFragment;
        this.maxId = maxId;
    }

    @Override
    public final void success(final Result<Search> result) {
        searchRecyclerFragment.mRefreshLayout.setRefreshing(false);
        // The second argument is true only for a refresh started with a null maxId, and false for
        // a page requested while scrolling.
        searchRecyclerFragment.updateTweets(result.data.tweets, maxId == null);
    }

    @Override
    protected final void onRetry(final Callback<Search> callback) {
        searchRecyclerFragment.load(maxId, callback);
    }

    @Override
    protected final void onFailure(final TwitterException exception) {
        Log.e(getClass().getSimpleName(), "can't load tweets", exception);
        searchRecyclerFragment.mRefreshLayout.setRefreshing(false);
    }
}
