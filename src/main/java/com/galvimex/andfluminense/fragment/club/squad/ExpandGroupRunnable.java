/*
 * Posted by SquadRadioCheckListener once its scroll has had time to finish. It expands the checked
 * group with animation unless that group is already open, reaching the list through the listener's
 * fragment.
 */
package com.galvimex.andfluminense.fragment.club.squad;

final class ExpandGroupRunnable implements Runnable {
    final SquadRadioCheckListener owner;
    final int groupPosition;

    ExpandGroupRunnable(SquadRadioCheckListener owner, int groupPosition) {
        this.owner = owner;
        this.groupPosition = groupPosition;
    }

    @Override
    public final void run() {
        if (!owner.squadFragment.mAnimateExpandList.isGroupExpanded(groupPosition)) {
            owner.squadFragment.mAnimateExpandList.expandGroupWithAnimation(groupPosition);
        }
    }
}
