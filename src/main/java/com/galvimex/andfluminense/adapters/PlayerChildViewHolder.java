/*
 * Caches the three text views of a player's detail row, looked up once when the row is inflated,
 * so later binds in PlayerListAdapter set their text directly.
 */
package com.galvimex.andfluminense.adapters;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andfluminense.R;

final class PlayerChildViewHolder {
    public final TextView gamesView;
    public final TextView matchesView;
    public final TextView previousClubView;

    public PlayerChildViewHolder(View v) {
        gamesView = (TextView) v.findViewById(R.id.total_games);
        matchesView = (TextView) v.findViewById(R.id.total_matches);
        previousClubView = (TextView) v.findViewById(R.id.previous_club);
    }
}
