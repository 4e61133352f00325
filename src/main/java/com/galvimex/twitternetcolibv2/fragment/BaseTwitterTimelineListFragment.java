/*
 * Timeline paging for list fragments: a refresh with null maxId always calls the subclass's load
 * with a TimelineListCallback, while an older page is requested only while hasMore() is true;
 * otherwise only the spinner is stopped.
 */
package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.Callback;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseTwitterTimelineListFragment extends BaseTwitterListFragment {

    @Override
    protected void loadMore(Long maxId) {
        if (maxId == null || hasMore()) {
            load(maxId, new TimelineListCallback(this, maxId));
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    protected abstract void load(Long maxId, Callback<List<Tweet>> callback);
}
