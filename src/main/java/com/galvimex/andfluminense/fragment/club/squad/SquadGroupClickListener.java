/*
 * Handles a tap on a player group. An open group is collapsed with animation and the radio check
 * cleared. A closed group is not expanded here; its radio button is checked instead, and
 * SquadRadioCheckListener then scrolls to it and expands it. Returning true stops the default
 * toggle.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.view.View;
import android.widget.ExpandableListView;

final class SquadGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SquadFragment squadFragment;

    SquadGroupClickListener(SquadFragment squadFragment) {
        this.squadFragment = squadFragment;
    }

    @Override
    public final boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
        if (parent.isGroupExpanded(groupPosition)) {
            squadFragment.mAnimateExpandList.collapseGroupWithAnimation(groupPosition);
            squadFragment.mRadioGroup.clearCheck();
        } else {
            squadFragment.mRadioGroup.check(groupPosition);
        }
        return true;
    }
}
