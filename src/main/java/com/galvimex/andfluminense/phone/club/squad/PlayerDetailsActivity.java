/*
 * Opens the shared details pager over a list of players at the chosen index, showing each player
 * through PlayerPagerAdapter.
 */
package com.galvimex.andfluminense.phone.club.squad;

import android.content.Context;
import android.content.Intent;

import com.galvimex.andfluminense.bo.Player;
import com.galvimex.andfluminense.phone.club.DetailsActivity;
import com.galvimex.andfluminense.phone.club.ListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetailsActivity extends DetailsActivity<Player> {

    public static void launch(final Context context, final List<Player> players, final int position) {
        final Intent playerDetails = new Intent(context, PlayerDetailsActivity.class);
        // The list is copied into an ArrayList because the extra takes that type; DetailsActivity
        // reads it back by EXTRA_ITEMS and EXTRA_POSITION.
        playerDetails.putParcelableArrayListExtra(EXTRA_ITEMS, new ArrayList<Player>(players));
        playerDetails.putExtra(EXTRA_POSITION, position);
        context.startActivity(playerDetails);
    }

    @Override
    protected ListPagerAdapter<Player> getPagerAdapter() {
        return new PlayerPagerAdapter(this, getSupportFragmentManager());
    }
}
