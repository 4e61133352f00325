/*
 * Listens for scroll changes on the number list and reacts only when scrolling stops; per-frame
 * scroll callbacks are ignored.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.os.Build;
import android.widget.AbsListView;

final class SquadScrollListener implements AbsListView.OnScrollListener {
    final SquadPage page;

    SquadScrollListener(SquadPage page) {
        this.page = page;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // A state of 0 is AbsListView's idle state, reached when a fling or drag ends.
        if (scrollState == 0) {
            // View.getY exists only from Honeycomb onward, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                page.mNumberListView.getChildAt(0).getY();
            }
        }
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
