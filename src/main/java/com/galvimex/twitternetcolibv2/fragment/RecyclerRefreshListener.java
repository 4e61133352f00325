/*
 * Swipe-to-refresh handler for the recycler fragment: calls loadMore with a null max id, which the
 * load callbacks report to updateTweets as a fresh load.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class RecyclerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final BaseTwitterRecyclerFragment recyclerFragment;

    RecyclerRefreshListener(final BaseTwitterRecyclerFragment recyclerFragment) {
        this.recyclerFragment = recyclerFragment;
    }

    @Override
    public final void onRefresh() {
        recyclerFragment.loadMore(null);
    }
}
