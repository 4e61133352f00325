/*
 * Handles taps on rows of the squad list: collapses the group expanded last when a different row
 * is tapped, then scrolls the tapped row to the centre of the list.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.view.View;
import android.widget.AdapterView;

final class SquadItemClickListener implements AdapterView.OnItemClickListener {
    final SquadPage page;

    SquadItemClickListener(SquadPage page) {
        this.page = page;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View child, int position, long id) {
        // Tapping the row that is already expanded leaves it open, so only the centring step runs.
        if (position != page.mLastExpandedGroupPosition) {
            page.mAnimateExpandList.collapseGroup(page.mLastExpandedGroupPosition);
        }
        page.scrollListPositionToCenter(position);
    }
}
