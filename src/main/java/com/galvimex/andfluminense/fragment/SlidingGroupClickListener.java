/*
 * Forwards a group click to the fragment's callback with that group's id. The list's own expand or
 * collapse runs only when this returns false, which is the case when there is no callback.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;
import android.widget.ExpandableListView;

final class SlidingGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SlidingExpandableListFragment fragment;

    SlidingGroupClickListener(SlidingExpandableListFragment slidingexpandablelistfragment) {
        fragment = slidingexpandablelistfragment;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
        boolean flag;
        if (fragment.callback != null) {
            flag = fragment.callback.SlidingMenuItemClick(fragment.menuItems.get(i).id);
        } else {
            flag = false;
        }
        return flag;
    }
}
