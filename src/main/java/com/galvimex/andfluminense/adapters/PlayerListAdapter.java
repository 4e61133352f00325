/*
 * Backs an expandable list of players in which each player is one group. The group row shows the
 * photo and personal details, and the row beneath it shows counts and the previous club.
 * setPlayers copies the given players into the adapter's own list and refreshes. Both view methods
 * resolve their player through getPlayer and recycle rows through holders kept in the view tags.
 * Expansion state only changes the group row's icon and background colour.
 */
package com.galvimex.andfluminense.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.Player;
import com.galvimex.andfluminense.views.AnimatedExpandableAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class PlayerListAdapter extends AnimatedExpandableAdapter {

    /**
     * Never null: setPlayers clears and refills this same list rather than replacing it.
     */
    private List<Player> players = new ArrayList<>();

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getPlayer(groupPosition);
    }

    public void setPlayers(List<Player> players) {
        this.players.clear();
        this.players.addAll(players);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Multiplying by 1 leaves the count equal to the number of players, so positions within
        // range never wrap in getPlayer.
        return players != null ? 1 * players.size() : 0;
    }

    // positions wrap around the player list
    private Player getPlayer(int position) {
        // For example, with 3 players, position 4 gives 4 % 3 = 1, the second player. An empty
        // list would divide by zero, but then the group count is 0.
        return players.get(position % players.size());
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All group and child ids are 0, consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_player_group, parent, false);
            convertView.setTag(new PlayerGroupViewHolder(convertView));
        }

        Player player = getPlayer(groupPosition);
        PlayerGroupViewHolder holder = (PlayerGroupViewHolder) convertView.getTag();

        // Picasso shows the placeholder while loading, then scales the photo to fill the view and
        // crops the overflow.
        Picasso.with(context)
                .load(player.imageUrl)
                .placeholder(R.drawable.default_detail_news_img)
                .fit().centerCrop()
                .into(holder.photoView);

        holder.nameView.setText(player.playerName);
        holder.positionView.setText(player.playerPosition);
        holder.birthdayView.setText(player.birthDate);
        holder.cityView.setText(player.city);
        holder.expandIcon.setImageResource(isExpanded
                ? R.drawable.player_info_collapse
                : R.drawable.player_info_expand);
        // The colour resource id is resolved to a colour value before it is set as the background.
        int color = isExpanded ? R.color.colorAccent : R.color.player_number_inactive;
        holder.infoContainer.setBackgroundColor(context.getResources().getColor(color));
        return convertView;
    }

    @Override
    public View getNormalChildView(int childPosition, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_player_child, parent, false);
            convertView.setTag(new PlayerChildViewHolder(convertView));
        }
        // AnimatedExpandableAdapter passes the group position here, so this is the group's player.
        Player player = getPlayer(childPosition);
        PlayerChildViewHolder holder = (PlayerChildViewHolder) convertView.getTag();

        // Appending "" converts each value to its string form for setText.
        holder.gamesView.setText(player.matchCount + "");
        holder.matchesView.setText(player.goalCount + "");
        holder.previousClubView.setText(player.lastTeam + "");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // A tap on a child row opens the player's details (SquadFragment).
        return true;
    }
}
