/*
 * Turns a swipe-to-refresh on the list fragment into loadMore(null); the null max id marks a fresh
 * load rather than a further page.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final BaseTwitterListFragment listFragment;

    ListRefreshListener(final BaseTwitterListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public final void onRefresh() {
        listFragment.loadMore(null);
    }
}
