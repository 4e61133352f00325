/*
 * Binds TeamStatItem rows for ClubStatsPage. It inflates a row only when none is recycled and
 * keeps the row's TeamStatViewHolder in the view tag. Even positions are marked for striping
 * through the EvenLinearLayout root.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.adapters.DataListAdapter;
import com.galvimex.gsm.bo.TeamStat;
import com.galvimex.utils.EvenLinearLayout;

public final class TeamStatsAdapter extends DataListAdapter<TeamStatItem> {

    @Override
    public final View getView(int position, View convertView, final ViewGroup parent) {

        View v = convertView;
        TeamStatViewHolder holder;

        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            v = inflater.inflate(R.layout.team_stat_list_item, parent, false);

            holder = new TeamStatViewHolder(v);
            v.setTag(holder);
        } else {
            // A recycled view always came from the branch above, so its tag is a
            // TeamStatViewHolder.
            holder = (TeamStatViewHolder) v.getTag();
        }

        ((EvenLinearLayout) v).setEven(position%2 == 0);

        TeamStatItem item = getItem(position);

        // The label goes through TeamStat.getDisplayName with the parent's context before it is
        // shown.
        holder.labelView.setText(TeamStat.getDisplayName(parent.getContext(), item.label));
        // The int is shown as plain decimal text; a percentage of 51 shows as "51" with no sign.
        holder.valueView.setText(String.valueOf(item.value));

        return v;
    }
}
