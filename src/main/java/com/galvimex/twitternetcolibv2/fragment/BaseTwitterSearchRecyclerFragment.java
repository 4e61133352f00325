package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.models.Search;
import com.twitter.sdk.android.core.Callback;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseTwitterSearchRecyclerFragment extends BaseTwitterRecyclerFragment {

    @Override
    protected void loadMore(Long maxId) {
        // A refresh (null max id) always loads. An older page is skipped once one added nothing,
        // and then only the refresh spinner is stopped.
        if (maxId == null || hasMore()) {
            load(maxId, new SearchRecyclerCallback(this, maxId));
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    protected abstract void load(Long maxId, Callback<Search> callback);
}
