/*
 * Fills the idols details pager with one HistoryIdolsDetailsFragment per Idol, each built from its
 * item alone.
 */
package com.galvimex.andfluminense.phone.club.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvimex.andfluminense.bo.Idol;
import com.galvimex.andfluminense.fragment.club.history.HistoryIdolsDetailsFragment;
import com.galvimex.andfluminense.phone.club.ListPagerAdapter;

final class IdolsPagerAdapter extends ListPagerAdapter<Idol> {

    /**
     * Owning activity, set by HistoryIdolsDetailsActivity when it builds the adapter.
     */
    final HistoryIdolsDetailsActivity activity;

    IdolsPagerAdapter(final HistoryIdolsDetailsActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    protected final Fragment createFragment(final Idol character) {
        return HistoryIdolsDetailsFragment.newInstance(character);
    }
}
