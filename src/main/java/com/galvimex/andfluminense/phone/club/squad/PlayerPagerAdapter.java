/*
 * Fills the player details pager with one PlayerDetailsFragment per Player, in list order.
 */
package com.galvimex.andfluminense.phone.club.squad;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvimex.andfluminense.bo.Player;
import com.galvimex.andfluminense.fragment.club.squad.PlayerDetailsFragment;
import com.galvimex.andfluminense.phone.club.ListPagerAdapter;

final class PlayerPagerAdapter extends ListPagerAdapter<Player> {

    final PlayerDetailsActivity activity;

    PlayerPagerAdapter(final PlayerDetailsActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    protected final Fragment createFragment(final Player character) {
        // The fragment receives the whole player through newInstance.
        return PlayerDetailsFragment.newInstance(character);
    }
}
