package com.galvimex.andfluminense.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose groups can open and close with their child rows growing or
 * shrinking. It needs an AnimatedExpandableAdapter, which does the animating.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableAdapter mAdapter;

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = (AnimatedExpandableAdapter) adapter;
        mAdapter.animatedListView = this;
    }

    int getAnimationDuration() {
        return ANIMATION_DURATION;
    }

    /**
     * Animates only when the group row is on screen with room below it; otherwise it just expands.
     */
    public boolean expandGroupWithAnimation(int groupPos) {
        final int index = getFlatListPosition(getPackedPositionForGroup(groupPos)) - getFirstVisiblePosition();
        if (index >= 0 && index < getChildCount() && getChildAt(index).getBottom() < getHeight()) {
            mAdapter.startExpandAnimation(groupPos);
        }
        return expandGroup(groupPos);
    }

    /**
     * The group really collapses when the animation ends (CollapseAnimationListener). Groups whose
     * rows are not on screen collapse at once.
     */
    public boolean collapseGroupWithAnimation(int groupPos) {
        if (!isGroupExpanded(groupPos)) {
            return false;
        }
        final int first = getFirstVisiblePosition();
        final int index = getFlatListPosition(getPackedPositionForGroup(groupPos)) - first;
        if (index >= getChildCount()
                || (index < 0 && getPackedPositionGroup(getExpandableListPosition(first)) != groupPos)) {
            return collapseGroup(groupPos);
        }
        final int firstChild = index < 0 ? Math.max(0, getPackedPositionChild(getExpandableListPosition(first))) : 0;
        mAdapter.startCollapseAnimation(groupPos, firstChild);
        mAdapter.notifyDataSetChanged();
        return isGroupExpanded(groupPos);
    }
}
