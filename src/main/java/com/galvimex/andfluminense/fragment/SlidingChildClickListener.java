/*
 * Forwards a child click in the sliding menu to the fragment's callback with that child's id. The
 * callback's answer is returned as whether the click was handled.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;
import android.widget.ExpandableListView;

final class SlidingChildClickListener implements ExpandableListView.OnChildClickListener {
    final SlidingExpandableListFragment fragment;

    SlidingChildClickListener(SlidingExpandableListFragment slidingexpandablelistfragment) {
        fragment = slidingexpandablelistfragment;
    }

    public final boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l) {
        boolean result = false;
        // Any exception, such as a position outside menuItems or a group's children, is swallowed
        // and the click is reported as unhandled.
        try {
            if (fragment.callback != null) {
                result = fragment.callback.SlidingMenuItemClick(fragment.menuItems.get(i).children.get(j).id);
            }
        } catch (Exception exception) {
        }
        return result;
    }
}
