/*
 * Handles a tap on a group on SquadPage. An open group collapses with animation; a closed one goes
 * through scrollListPositionToCenter, which centres both lists and expands it later. Returning
 * true stops the list from expanding it at once.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.view.View;
import android.widget.ExpandableListView;

final class SquadPageGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SquadPage page;

    SquadPageGroupClickListener(SquadPage page) {
        this.page = page;
    }

    @Override
    public final boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
        if (parent.isGroupExpanded(groupPosition)) {
            page.mAnimateExpandList.collapseGroupWithAnimation(groupPosition);
        } else {
            page.scrollListPositionToCenter(groupPosition);
        }
        return true;
    }
}
