/*
 * Fixed two-page adapter for the history screen: page 0 is the idols page and any other position
 * is the events page.
 */
package com.galvimex.andfluminense.phone.club.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvimex.andfluminense.fragment.club.history.EventsPage;
import com.galvimex.andfluminense.fragment.club.history.IdolsPage;

final class HistoryPagerAdapter extends FragmentPagerAdapter {

    @Override
    public final Fragment getItem(final int position) {
        // Any position other than 0 falls through to the events page; with a count of 2, that can
        // only be position 1.
        switch (position) {
            case 0:
                return IdolsPage.newInstance();
            default:
                return EventsPage.newInstance();
        }
    }

    @Override
    public final int getCount() {
        // This must match the number of buttons in the history header, because the screen keeps
        // the pager and the header in step by index.
        return 2;
    }

    HistoryPagerAdapter(final FragmentManager fm) {
        super(fm);
    }
}
