/*
 * Tracks which squad group is open so only one stays expanded, closing the previous one with
 * animation whenever another group opens.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.widget.ExpandableListView;

final class SquadPageGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final SquadPage page;

    SquadPageGroupExpandListener(SquadPage page) {
        this.page = page;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        // Empty groups return early, so mLastExpandedGroupPosition keeps pointing at the last
        // group that has children.
        if (page.mAdapter.getChildrenCount(groupPosition) == 0) {
            // no items in that group
            return;
        }

        if (groupPosition != page.mLastExpandedGroupPosition) {
            page.mAnimateExpandList.collapseGroupWithAnimation(page.mLastExpandedGroupPosition);
        }

        page.mLastExpandedGroupPosition = groupPosition;
    }
}
