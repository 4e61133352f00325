/*
 * Adapter that turns a list of Player items into rows of a top-scorers table. It follows the same
 * pattern as the standings adapter. Rows are striped by position, highlighted when the player's
 * team matches the app's team id, and show place, team image, player name and goal count. Recycled
 * views keep their TopScorersViewHolder in the view tag.
 */
package com.galvimex.andfluminense.fragment.standings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.adapters.DataListAdapter;
import com.galvimex.andfluminense.helpers.ImageSize;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.gsm.bo.Player;
import com.galvimex.utils.EvenLinearLayout;

final class TopScorersAdapter extends DataListAdapter<Player> {

    /**
     * Only reachable through the byte-argument constructor below.
     */
    private TopScorersAdapter() {
    }

    // Package-visible entry point to the private constructor.
    TopScorersAdapter(byte unused) {
        this();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TopScorersViewHolder holder;
        View v = convertView;
        // Inflation and holder creation happen only for fresh views. Recycled ones reuse the
        // holder stored in their tag.
        if (v == null) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.top_scorers_page_list_item, parent, false);
            holder = new TopScorersViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (TopScorersViewHolder) v.getTag();
        }

        ((EvenLinearLayout) v).setEven(position % 2 == 0);

        Player player = getItem(position);
        // The team_id resource must parse as an integer. Each branch resets the background so
        // recycled rows don't carry over a highlight.
        if (player.teamId == Integer.parseInt(v.getContext().getString(R.string.team_id))) {
            holder.topScoredItem.setBackgroundResource(R.color.green_light_3);
        } else {
            holder.topScoredItem.setBackgroundResource(R.drawable.non_selectable_even_bkg);
        }
        // The rank is the list index plus one, so the list must already be sorted by goals for it
        // to mean anything.
        holder.position.setText(String.valueOf(position + 1));
        // The image is the player's team picture, not a player photo, built from teamId.
        String teamPhoto = TeamImageUrls.getTeamPhotoUrl(player.teamId, ImageSize.sizeDefault);
        holder.image.setUrl(teamPhoto);
        holder.label.setText(player.name);
        holder.goals.setText(String.valueOf(player.goals));

        return v;
    }

}
