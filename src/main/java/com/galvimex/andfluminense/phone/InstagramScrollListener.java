/*
 * Loads the next page of Instagram feeds as the grid nears its end. The refresh indicator doubles
 * as a busy flag, so a new load starts only when none is showing and mHasMore is set.
 */
package com.galvimex.andfluminense.phone;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

final class InstagramScrollListener extends RecyclerView.OnScrollListener {
    final InstagramActivity activity;
    final GridLayoutManager layoutManager;

    InstagramScrollListener(InstagramActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!activity.mRefreshLayout.isRefreshing() && activity.mHasMore) {
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // Fires when fewer than ten items remain past the last visible one: with 40 items,
            // position 31 gives 41 > 40 and loads.
            if (lastVisibleItem + 10 > activity.mAdapter.getItemCount()) {
                // Set before loadMore so that scroll events in the meantime are ignored.
                activity.mRefreshLayout.setRefreshing(true);
                activity.loadMore();
            }
        }
    }
}
