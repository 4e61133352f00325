package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.Callback;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess", "RedundantIfStatement"})
public abstract class BaseTwitterTimelineRecyclerFragment extends BaseTwitterRecyclerFragment {

    @Override
    protected void loadMore(Long maxId) {
        // A refresh (null max id) always loads. After an older page added nothing, no older page
        // is requested; only the refresh spinner is stopped.
        if (maxId == null || hasMore()) {
            load(maxId, new TimelineRecyclerCallback(this, maxId));
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    protected abstract void load(Long maxId, Callback<List<Tweet>> callback);
}
