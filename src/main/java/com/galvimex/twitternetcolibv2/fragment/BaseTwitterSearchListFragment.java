/*
 * Pages a search-backed tweet list. The first load, with a null maxId, always runs; later pages
 * run only while hasMore() is true, and otherwise the refreshing state is turned off.
 */
package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.models.Search;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseTwitterSearchListFragment extends BaseTwitterListFragment {

    @Override
    protected void loadMore(Long maxId) {
        if (maxId == null || hasMore()) {
            load(maxId, new SearchListCallback(this, maxId));
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    protected abstract void load(Long maxId, Callback<Search> callback);
}
