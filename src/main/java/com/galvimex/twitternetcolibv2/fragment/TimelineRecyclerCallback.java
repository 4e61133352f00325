/*
 * Completes a timeline page load for the recycler fragment, where the response body is the tweet
 * list itself. Success stops the spinner and passes the list to updateTweets; onRetry re-runs load
 * with the unchanged maxId and the callback from RetryingCallback; onFailure logs and stops the
 * spinner so that scroll and refresh loads can start again.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.galvimex.twitternetcolibv2.RetryingCallback;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.List;

final class TimelineRecyclerCallback extends RetryingCallback<List<Tweet>> {

    final BaseTwitterTimelineRecyclerFragment timelineRecyclerFragment;
    final Long maxId;

    TimelineRecyclerCallback(final BaseTwitterTimelineRecyclerFragment timelineRecyclerFragment,
                             final Long maxId) {
        this.timelineRecyclerFragment = timelineRecyclerFragment;
        this.maxId = maxId;
    }

    @Override
    public final void success(final Result<List<Tweet>> result) {
        timelineRecyclerFragment.mRefreshLayout.setRefreshing(false);
        // updateTweets gets true only when maxId is null, meaning the load came from a refresh
        // rather than from scrolling near the end.
        timelineRecyclerFragment.updateTweets(result.data, maxId == null);
    }

    @Override
    protected final void onRetry(final Callback<List<Tweet>> callback) {
        timelineRecyclerFragment.load(maxId, callback);
    }

    @Override
    protected final void onFailure(final TwitterException exception) {
        Log.e(getClass().getSimpleName(), "can't load tweets", exception);
        timelineRecyclerFragment.mRefreshLayout.setRefreshing(false);
    }
}
