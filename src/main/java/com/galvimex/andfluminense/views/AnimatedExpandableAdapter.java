/*
 * Animates a group opening or closing by growing or shrinking one container view that stands in
 * for the group's children. startExpandAnimation or startCollapseAnimation marks the group's
 * GroupState as animating. The next getChildView call then measures real views from
 * getNormalChildView into a ChildContainerLayout and starts a HeightAnimation on it. That
 * animation writes its current height back into the shared GroupState. When it ends, the expand or
 * collapse listener clears the animating flag and refreshes the data so normal child views return.
 * Two child view types keep animating containers and normal views in separate recycling pools.
 */
package com.galvimex.andfluminense.views;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

public abstract class AnimatedExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * The owning list view, read for the animation duration, so it must be set before any
     * animation starts.
     */
    AnimatedExpandableListView animatedListView;
    /**
     * Filled lazily per group position by getGroupState; entries are never removed.
     */
    private SparseArray<GroupState> groupStates = new SparseArray<GroupState>();

    /**
     * Expansion starts from child index 0, so getChildView builds the container at the first child
     * position.
     */
    final void startExpandAnimation(int groupPosition) {
        GroupState groupState = getGroupState(groupPosition);
        groupState.animating = true;
        groupState.lastVisibleChild = 0;
        groupState.expanding = true;
    }

    /**
     * The caller supplies the last visible child; positions before it get zero height in
     * getChildView.
     */
    final void startCollapseAnimation(int groupPosition, int lastVisibleChild) {
        GroupState groupState = getGroupState(groupPosition);
        groupState.animating = true;
        groupState.lastVisibleChild = lastVisibleChild;
        groupState.expanding = false;
    }

    /**
     * Returns the same GroupState object for a position on every call, creating it on first use,
     * so the listeners and animations holding it see each other's writes.
     */
    final GroupState getGroupState(int groupPosition) {
        GroupState groupState = groupStates.get(groupPosition);
        if (groupState == null) {
            groupState = new GroupState();
            groupStates.put(groupPosition, groupState);
        }
        return groupState;
    }

    /**
     * -1 marks partialHeight as unset, so the next collapse starts from the full measured height.
     */
    public final void resetPartialHeight(int groupPosition) {
        getGroupState(groupPosition).partialHeight = -1;
    }

    @Override
    public final int getChildType(int groupPosition, int childPosition) {
        // Type 0 is the animating container and type 1 is a normal child; with a count of 2 the
        // list recycles each kind only into its own type.
        return getGroupState(groupPosition).animating ? 0 : 1;
    }

    @Override
    public final int getChildTypeCount() {
        return 2;
    }

    @Override
    public final View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        final GroupState groupState = getGroupState(groupPosition);
        if (groupState.animating) {
            // A null view, or a recycled view of the other kind, is replaced; its zero height is
            // later overwritten by HeightAnimation.
            if (!(convertView instanceof ChildContainerLayout)) {
                convertView = new ChildContainerLayout(parent.getContext());
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }

            if (childPosition >= groupState.lastVisibleChild) {
                final ExpandableListView listView = (ExpandableListView) parent;
                final ChildContainerLayout childContainer = (ChildContainerLayout) convertView;
                // The container is cleared on every pass so that re-measured children are not
                // appended twice.
                childContainer.clearViews();
                final int dividerHeight = listView.getDividerHeight();
                final Drawable divider = listView.getDivider();

                childContainer.setDivider(divider, parent.getMeasuredWidth(), dividerHeight);

                int totalHeight = 0;
                final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                final int parentHeight = parent.getHeight();

                // Measures children at full list width until their summed height reaches the list
                // height; with lastVisibleChild at 0 the loop runs once, for i equal to 0.
                for (int i = groupState.lastVisibleChild; i <= 0; i++) {
                    final View c = getNormalChildView(groupPosition, null, parent);

                    AbsListView.LayoutParams lp = (AbsListView.LayoutParams) c.getLayoutParams();
                    if (lp == null) {
                        lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                        c.setLayoutParams(lp);
                    }
                    int size;
                    size = lp.height;
                    int childHeightSpec = heightMeasureSpec;
                    // A fixed positive height in the layout params is honored exactly; otherwise
                    // the child chooses its own height.
                    if (size > 0) {
                        childHeightSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
                    }
                    c.measure(widthMeasureSpec, childHeightSpec);

                    totalHeight += c.getMeasuredHeight();

                    // For example, a first child measured at 120 in a list 100 high is added, the
                    // extra term is 120 / 1 * 0, and totalHeight stays 120.
                    if (totalHeight >= parentHeight) {
                        childContainer.addChild(c);
                        // Extrapolate from the average height of the measured children
                        totalHeight += totalHeight / (i + 1) * (1 - i - 1);
                        break;
                    }
                    childContainer.addChild(c);
                }

                // The tag records the running animation: null or 0 for idle, 1 for expanding, 2
                // for collapsing. This stops the layout passes that the animation itself triggers
                // from restarting it.
                final Object tmpTag = childContainer.getTag();
                final int state = tmpTag == null ? 0 : (Integer) tmpTag;

                if (groupState.expanding && state != 1) {
                    final HeightAnimation heightAnimation = new HeightAnimation(childContainer, 0, totalHeight, groupState);
                    heightAnimation.setDuration(animatedListView.getAnimationDuration());
                    heightAnimation.setAnimationListener(new ExpandAnimationListener(this, groupPosition, childContainer));
                    childContainer.startAnimation(heightAnimation);
                    childContainer.setTag(1);
                } else if (!groupState.expanding && state != 2) {
                    // A collapse that begins during an expansion starts from the height the
                    // expansion last wrote, not from the full height.
                    if (groupState.partialHeight == -1) {
                        groupState.partialHeight = totalHeight;
                    }
                    final HeightAnimation heightAnimation = new HeightAnimation(childContainer, groupState.partialHeight, 0, groupState);
                    heightAnimation.setDuration(animatedListView.getAnimationDuration());
                    heightAnimation.setAnimationListener(new CollapseAnimationListener(this, groupPosition, listView, groupState, childContainer));
                    childContainer.startAnimation(heightAnimation);
                    childContainer.setTag(2);
                }
            } else {
                // Children before lastVisibleChild are kept at zero height.
                convertView.getLayoutParams().height = 0;
            }

        } else {
            // When the group is not animating, the work is handed off entirely and childPosition
            // is not passed on.
            convertView = getNormalChildView(groupPosition, convertView, parent);
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        final GroupState groupState = getGroupState(groupPosition);
        // While animating, the list shows positions 0 to lastVisibleChild; otherwise each group
        // reports exactly one child.
        return groupState.animating ? groupState.lastVisibleChild + 1 : 1;
    }

    /**
     * Supplies the single content view for a group. It is called both for display and, with a null
     * convertView, for measuring during animation.
     */
    public abstract View getNormalChildView(int groupPosition, View convertView, ViewGroup parent);

}
