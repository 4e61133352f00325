/*
 * Turns a checked header button into its index among the group's children and moves the activity's
 * pager to that page, so the button order must match the page order.
 */
package com.galvimex.andfluminense.phone.club.stadium;

import android.widget.RadioGroup;

final class StadiumCheckListener implements RadioGroup.OnCheckedChangeListener {

    final StadiumActivity activity;

    StadiumCheckListener(final StadiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final int tabPosition = group.indexOfChild(group.findViewById(checkedId));
        activity.syncViewPager(tabPosition);
    }
}
