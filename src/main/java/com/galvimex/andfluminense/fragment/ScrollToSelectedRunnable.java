/*
 * Scrolls the fragment's expandable list to the selected group when that group's header row is not
 * among the rows visible now.
 */
package com.galvimex.andfluminense.fragment;

final class ScrollToSelectedRunnable implements Runnable {
    final SlidingExpandableListFragment fragment;

    ScrollToSelectedRunnable(SlidingExpandableListFragment slidingexpandablelistfragment) {
        fragment = slidingexpandablelistfragment;
    }

    public final void run() {
        int firstVisiblePosition = this.fragment.rbmListView.getFirstVisiblePosition();
        int lastVisiblePosition = this.fragment.rbmListView.getLastVisiblePosition();
        int groupRow = this.fragment.rbmListView.getHeaderViewsCount();
        int group;
        // Count the rows shown above the selected group
        if (this.fragment.mSelectedGroupPosition != 0) {
            // The group's row is the header view count plus, for each earlier group, one row and
            // its children when expanded. For example, 2 headers with groups 0 and 1 collapsed put
            // group 2 at row 4.
            for (group = 0; group < this.fragment.mSelectedGroupPosition; group++) {
                if (this.fragment.rbmListView.isGroupExpanded(group)) {
                    groupRow += this.fragment.mAdapter.getChildrenCount(group) + 1;
                } else {
                    groupRow++;
                }
            }
        }
        // The last visible row is excluded, so a group sitting on it is still scrolled to.
        if (groupRow >= firstVisiblePosition && groupRow < lastVisiblePosition) {
            return;
        }
        this.fragment.rbmListView.setSelectedGroup(this.fragment.mSelectedGroupPosition);
    }
}
