/*
 * Finishes a collapse animation started in AnimatedExpandableAdapter.getChildView. It clears the
 * group's animating flag, collapses the group in the list and refreshes the adapter so normal
 * child views come back.
 */
package com.galvimex.andfluminense.views;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

final class CollapseAnimationListener implements Animation.AnimationListener {
    final AnimatedExpandableAdapter adapter;
    final int groupPosition;
    final ExpandableListView listView;
    final GroupState groupState;
    final ChildContainerLayout childContainer;

    CollapseAnimationListener(AnimatedExpandableAdapter adapter, int groupPosition, ExpandableListView listView, GroupState groupState, ChildContainerLayout childContainer) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.listView = listView;
        this.groupState = groupState;
        this.childContainer = childContainer;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final GroupState groupState = adapter.getGroupState(groupPosition);
        groupState.animating = false;
        listView.collapseGroup(groupPosition);
        adapter.notifyDataSetChanged();
        // partialHeight goes back to -1 so the next collapse measures its height afresh. Tag 0
        // lets a recycled container start another animation.
        this.groupState.partialHeight = -1;
        childContainer.setTag(0);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
