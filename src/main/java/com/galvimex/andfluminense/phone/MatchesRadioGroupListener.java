/*
 * Turns a checked radio button into its child index within the group and passes it to
 * synchronizedRadioViewPager.
 */
package com.galvimex.andfluminense.phone;

import android.widget.RadioGroup;

/**
 * Tied to main radio buttons and pager
 */
final class MatchesRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    final MatchesActivity activity;
    
    MatchesRadioGroupListener(MatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, int checkedId) {
        // The index is the button's position among all the group's children, so the buttons must
        // be ordered like the pages; any other child shifts it.
        final int index = group.indexOfChild(group.findViewById(checkedId));
        activity.synchronizedRadioViewPager(index);
    }
}
