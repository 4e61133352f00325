package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.models.Search;
import com.twitter.sdk.android.core.Callback;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseTwitterSearchRecyclerFragment extends BaseTwitterRecyclerFragment {

    @Override
    protected void loadMore(Long maxId) {
        // When hasMore is false, nothing is requested and the refresh spinner is left as it is.
        if (hasMore()) {
            load(maxId, new SearchRecyclerCallback(this, maxId));
        }
    }

    protected abstract void load(Long maxId, Callback<Search> callback);
}
