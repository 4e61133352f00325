/*
 * Turns the checked radio button's id into its child index in the group and passes that index to
 * syncViewPager. When the check is cleared, the id is -1, no child matches, and -1 is passed.
 */
package com.galvimex.andfluminense.fragment;

import android.widget.RadioGroup;

final class StandingsRadioListener implements RadioGroup.OnCheckedChangeListener {
    final StandingsFragment fragment;

    StandingsRadioListener(StandingsFragment standingsfragment) {
        fragment = standingsfragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        fragment.syncViewPager(radiogroup.indexOfChild(radiogroup.findViewById(i)));
    }
}
