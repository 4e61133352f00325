package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.a.m;
import com.twitter.sdk.android.core.f;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseTwitterSearchRecyclerFragment extends BaseTwitterRecyclerFragment {

    @Override
    protected void loadMore(Long maxId) {
        // When hasMore is false, nothing is requested and the refresh spinner is left as it is.
        if (hasMore()) {
            load(maxId, new SearchRecyclerCallback(this, maxId));
        }
    }

    protected abstract void load(Long maxId, f<m> callback);
}
