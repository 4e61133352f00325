/*
 * Recycler version of list paging: after each scroll it reads the item count and first visible
 * position from the linear layout manager, then asks the fragment to load more from the last
 * adapter item's id.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvimex.twitternetcolibv2.auth.SessionUtils;

final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final BaseTwitterRecyclerFragment recyclerFragment;
    final LinearLayoutManager layoutManager;

    RecyclerScrollListener(final BaseTwitterRecyclerFragment recyclerFragment,
                           final LinearLayoutManager layoutManager) {
        this.recyclerFragment = recyclerFragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        final int totalItemCount = layoutManager.getItemCount();
        // Example: 30 items with first visible position 20 gives 20 + 10 >= 30, so a load starts;
        // at position 19 it does not.
        final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // Loads the next page once the list is scrolled close to its end
        if (totalItemCount > 0 && !recyclerFragment.mRefreshLayout.isRefreshing()
                && firstVisibleItem + 10 >= totalItemCount) {
            if (SessionUtils.hasAnySession()) {
                // Turning the spinner on before loading makes the isRefreshing check ignore
                // further scroll events until the callback clears it.
                recyclerFragment.mRefreshLayout.setRefreshing(true);
                recyclerFragment.loadMore(recyclerFragment.mAdapter.getItemId(totalItemCount - 1));
            }
        }
    }
}
