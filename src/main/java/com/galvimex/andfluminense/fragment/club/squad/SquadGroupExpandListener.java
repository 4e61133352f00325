/*
 * Keeps one group open at a time: when a group with children expands, the group recorded before it
 * is collapsed. The record starts at 0, so the first expansion of any other group collapses group
 * 0. A group with no children leaves the record unchanged.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.widget.ExpandableListView;

final class SquadGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final SquadFragment squadFragment;
    private int mLastExpandedGroupPosition;

    SquadGroupExpandListener(SquadFragment squadFragment) {
        this.squadFragment = squadFragment;
    }

    @Override
    public final void onGroupExpand(final int groupPosition) {
        if (squadFragment.mAdapter.getChildrenCount(groupPosition) != 0) {
            if (groupPosition != mLastExpandedGroupPosition) {
                squadFragment.mAnimateExpandList.collapseGroupWithAnimation(mLastExpandedGroupPosition);
            }
            mLastExpandedGroupPosition = groupPosition;
        }
    }
}
