/*
 * Provides three standings pages for the fragment's selected competition: position 0 is the table,
 * 1 is top scorers, and any other position is cards. With no competition selected the count is 0,
 * so the pager asks for no items.
 */
package com.galvimex.andfluminense.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.fragment.standings.CardsPage;
import com.galvimex.andfluminense.fragment.standings.StandingsPage;
import com.galvimex.andfluminense.fragment.standings.TopScorersPage;

final class StandingsPagerAdapter extends FragmentStatePagerAdapter {
    final StandingsFragment fragment;

    public StandingsPagerAdapter(StandingsFragment standingsfragment, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        fragment = standingsfragment;
    }
    @Override
    public final Fragment getItem(int i) {
        // Read on every call, so pages made after the selection changes use the new competition
        // and season. The table page takes only the competition id.
        long competitionId = fragment.mSelectedCompetition.competitionId;
        long seasonId = fragment.mSelectedCompetition.seasonId;
        NetcoDataFragment result = null;
        switch (i) {
            case 0:
                result = StandingsPage.newInstance(competitionId);
                break;
            case 1:
                result = TopScorersPage.newInstance(competitionId, seasonId);
                break;
            default:
                result = CardsPage.newInstance(competitionId, seasonId);
                break;
        }
        return result;
    }

    @Override
    public final int getCount() {
        return fragment.mSelectedCompetition != null ? 3 : 0;
    }

    @Override
    public final int getItemPosition(Object obj) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a new
        // competition replaces the old pages.
        return POSITION_NONE;
    }
}
