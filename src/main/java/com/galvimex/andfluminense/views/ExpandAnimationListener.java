/*
 * Ends an expand animation: it clears the group's animating flag and notifies the adapter, so
 * getChildView and getChildrenCount switch back to the normal child view.
 */
package com.galvimex.andfluminense.views;

import android.view.animation.Animation;

final class ExpandAnimationListener implements Animation.AnimationListener {
    final AnimatedExpandableAdapter adapter;
    final int groupPosition;
    final ChildContainerLayout childContainer;

    ExpandAnimationListener(AnimatedExpandableAdapter adapter, int groupPosition, ChildContainerLayout childContainer) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childContainer = childContainer;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final GroupState groupState = adapter.getGroupState(groupPosition);
        groupState.animating = false;
        adapter.notifyDataSetChanged();
        // Resetting the tag to 0 lets this container, once recycled, start a new animation.
        childContainer.setTag(0);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
