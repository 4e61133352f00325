/*
 * Lists players' shirt numbers in a list that repeats the player list 200 times, so it seems to
 * scroll without end. Each list position is wrapped back onto the real player list by modulo.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.adapters.DataListAdapter;
import com.galvimex.andfluminense.bo.Player;

final class SquadPlayerAdapter extends DataListAdapter {

    SquadPlayerAdapter() {
    }

    @Override
    public Object getItem(int position) {
        return getPlayer(position);
    }

    @Override
    public int getCount() {
        // The count is 200 times the underlying count, so a list scrolled to its middle has many
        // rows on both sides.
        return 200 * super.getCount();
    }

    private Player getPlayer(int position) {
        // For example, with 10 players, position 205 maps to 205 % 10 = 5, the sixth player.
        return (Player) super.getItem(position % getItems().size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_player_number, parent, false);
        }

        final Player player = getPlayer(position);

        TextView number = (TextView) convertView.findViewById(R.id.text);
        // Appending an empty string turns the shirt number into text before it is shown.
        number.setText(player.shirtNumber + "");

        return convertView;
    }
}
