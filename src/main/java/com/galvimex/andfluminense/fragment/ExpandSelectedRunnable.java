/*
 * Expands the fragment's selected group and, when the selected child's row is not on screen,
 * selects that child so the list scrolls to it. It works from the list's current first and last
 * visible positions.
 */
package com.galvimex.andfluminense.fragment;

final class ExpandSelectedRunnable implements Runnable {
    final SlidingExpandableListFragment fragment;

    ExpandSelectedRunnable(SlidingExpandableListFragment slidingexpandablelistfragment) {
        fragment = slidingexpandablelistfragment;
    }

    @Override
    public final void run() {
        int firstVisible = fragment.rbmListView.getFirstVisiblePosition();
        int lastVisible = fragment.rbmListView.getLastVisiblePosition();
        // With no rows laid out, the last visible position is -1 and nothing is done.
        if (lastVisible != -1) {
            int offset = fragment.rbmListView.getHeaderViewsCount();
            // Count the rows shown above the selected group
            if (fragment.mSelectedGroupPosition != 0) {
                int group = 0;
                // Each earlier group adds one header row, plus its children when expanded. For
                // example, with 1 header view, group 0 expanded with 3 children, group 1 collapsed
                // and selected group 2, the offset is 1+4+1 = 6.
                while (group < fragment.mSelectedGroupPosition) {
                    int next = offset;
                    if (fragment.rbmListView.isGroupExpanded(group)) {
                        next = offset + (fragment.mAdapter.getChildrenCount(group) + 1);
                    } else {
                        next++;
                    }
                    group++;
                    offset = next;
                }
            }
            // offset is the selected group's row, so offset+1+child is the child's row.
            // lastVisible is excluded, so a child on the last visible row counts as off screen and
            // is selected.
            if (offset + 1 + fragment.mSelectedChildPosition >= firstVisible && offset + 1 + fragment.mSelectedChildPosition < lastVisible) {
                fragment.rbmListView.expandGroup(fragment.mSelectedGroupPosition);
            } else {
                fragment.rbmListView.expandGroup(fragment.mSelectedGroupPosition);
                fragment.rbmListView.setSelectedChild(fragment.mSelectedGroupPosition, fragment.mSelectedChildPosition, true);
            }
        }
    }
}
