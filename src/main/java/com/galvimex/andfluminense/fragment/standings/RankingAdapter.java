/*
 * Adapter that turns a list of Ranking items into rows of a standings table. Each row is striped
 * by even or odd position and highlighted when its team matches the app's own team id. The row
 * shows its 1-based place, a team image, the team name, points and played/won/drawn/lost counts.
 * Row views are recycled, and their child lookups are cached in a RankingViewHolder kept as the
 * view's tag.
 */
package com.galvimex.andfluminense.fragment.standings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.adapters.DataListAdapter;
import com.galvimex.andfluminense.helpers.ImageSize;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.gsm.bo.Ranking;
import com.galvimex.utils.EvenLinearLayout;

final class RankingAdapter extends DataListAdapter<Ranking> {

    /**
     * Instances are only created through the byte-argument constructor below.
     */
    private RankingAdapter() {
    }

    // Package-visible entry point to the private constructor.
    RankingAdapter(byte unused) {
        this();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RankingViewHolder holder;
        View v = convertView;
        // A new view is inflated and given its holder only when there is nothing to recycle. A
        // recycled view already carries the holder set here, so findViewById runs once per row
        // view, not once per bind.
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.standings_page_list_item, parent, false);
            holder = new RankingViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (RankingViewHolder) v.getTag();
        }

        ((EvenLinearLayout) v).setEven(position % 2 == 0);

        Ranking ranking = getItem(position);
        // The team_id string resource is parsed on every bind and must hold a plain integer, or
        // parseInt throws NumberFormatException. Both branches set a background, so a recycled
        // view never keeps the highlight of the row it showed before.
        if (ranking.teamId == Integer.parseInt(v.getContext().getString(R.string.team_id))) {
            holder.standingsItem.setBackgroundResource(R.color.green_light_3);
        } else {
            holder.standingsItem.setBackgroundResource(R.drawable.non_selectable_even_bkg);
        }
        // The place comes from list order, not from a Ranking field: item 0 shows "1", item 4
        // shows "5".
        holder.position.setText(String.valueOf(position + 1));
        String teamPhoto = TeamImageUrls.getTeamPhotoUrl(ranking.teamId, ImageSize.sizeDefault);
        holder.image.setUrl(teamPhoto);
        holder.label.setText(ranking.teamName);
        holder.points.setText(String.valueOf(ranking.points));
        holder.played.setText(String.valueOf(ranking.matchesPlayed));
        holder.won.setText(String.valueOf(ranking.matchesWon));
        holder.draw.setText(String.valueOf(ranking.matchesDrawn));
        holder.lost.setText(String.valueOf(ranking.matchesLost));

        return v;
    }

}
