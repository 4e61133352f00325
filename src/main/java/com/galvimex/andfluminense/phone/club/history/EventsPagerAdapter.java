/*
 * Fills the history events details pager with one web details fragment per History item and keeps
 * a reference to the activity that owns it.
 */
package com.galvimex.andfluminense.phone.club.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvimex.andfluminense.bo.History;
import com.galvimex.andfluminense.fragment.club.history.HistoryEventWebDetailsFragment;
import com.galvimex.andfluminense.phone.club.ListPagerAdapter;

final class EventsPagerAdapter extends ListPagerAdapter<History> {

    /**
     * Owning activity, passed in by HistoryEventsDetailsActivity.getPagerAdapter.
     */
    final HistoryEventsDetailsActivity activity;

    EventsPagerAdapter(final HistoryEventsDetailsActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    protected final Fragment createFragment(final History character) {
        // Each page receives its item through newInstance, so the fragment built depends only on
        // that item.
        return HistoryEventWebDetailsFragment.newInstance(character);
    }
}
