/*
 * Renders PlayerStatItem rows for the player details list, inflating a row only when none is
 * recycled. It looks up both text views on every bind, since no holder is kept, and marks rows 0,
 * 2, 4 as even for striping.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.adapters.DataListAdapter;
import com.galvimex.utils.EvenLinearLayout;

final class PlayerStatsAdapter extends DataListAdapter<PlayerStatItem> {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // The inflated layout's root must be an EvenLinearLayout, because the next statement casts
        // to it.
        if (convertView==null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.player_stats_list_item, parent, false);
        }

        ((EvenLinearLayout) convertView).setEven(position%2 == 0);

        PlayerStatItem item = getItem(position);

        ((TextView) convertView.findViewById(R.id.label)).setText(item.label);
        ((TextView) convertView.findViewById(R.id.stat)).setText(item.value);

        return convertView;
    }

}
