/*
 * Watches list scrolling and asks the list fragment for more tweets when the user nears the end,
 * passing the last loaded item's id as the max id.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.widget.AbsListView;

import com.galvimex.twitternetcolibv2.auth.SessionUtils;

final class ListScrollListener implements AbsListView.OnScrollListener {

    final BaseTwitterListFragment listFragment;

    ListScrollListener(final BaseTwitterListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // intentionally left blank
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Loads the next page once the list is scrolled close to its end
        if (totalItemCount > 0 && !listFragment.mRefreshLayout.isRefreshing()
                && firstVisibleItem + 10 >= totalItemCount) {
            // Example: with 50 items loaded, a load starts once the first visible position reaches
            // 40, and only if some session exists.
            if (SessionUtils.hasAnySession()) {
                // Turning the spinner on first makes the isRefreshing check block repeat loads
                // until the load callback turns it off.
                listFragment.mRefreshLayout.setRefreshing(true);
                listFragment.loadMore(listFragment.mList.getItemIdAtPosition(totalItemCount - 1));
            }
        }
    }
}
