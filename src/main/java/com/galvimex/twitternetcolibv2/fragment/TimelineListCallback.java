/*
 * Completes a timeline page load for the list fragment, where the response body is already the
 * list of tweets. Success clears the spinner and forwards the list to updateTweets; onRetry
 * repeats load with the same maxId through the callback RetryingCallback provides; onFailure logs
 * and clears the spinner, which re-enables the scroll listener's isRefreshing check.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.galvimex.twitternetcolibv2.RetryingCallback;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.List;

final class TimelineListCallback extends RetryingCallback<List<Tweet>> {

        final BaseTwitterTimelineListFragment timelineListFragment;
        final Long maxId;

        TimelineListCallback(final BaseTwitterTimelineListFragment timelineListFragment,
                             final Long maxId) {
            this.timelineListFragment = timelineListFragment;
            this.maxId = maxId;
        }

        @Override
        public final void success(final Result<List<Tweet>> result) {
            timelineListFragment.mRefreshLayout.setRefreshing(false);
            // A null maxId marks a swipe refresh, so updateTweets receives true; a
            // scroll-triggered page carries the last item's id and receives false.
            timelineListFragment.updateTweets(result.data, maxId == null);
        }

        @Override
        protected final void onRetry(final Callback<List<Tweet>> callback) {
            timelineListFragment.load(maxId, callback);
        }

        @Override
        protected final void onFailure(final TwitterException exception) {
            Log.e(getClass().getSimpleName(), "can't load tweets", exception);
            timelineListFragment.mRefreshLayout.setRefreshing(false);
        }
}
