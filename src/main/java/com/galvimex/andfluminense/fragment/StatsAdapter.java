/*
 * Lists the StatItems of one Match. Each row shows the label, both values and both team logos, and
 * sizes the two value views as bars relative to the height of the stats_background drawable.
 * setStats replaces the whole list and notifies the list view.
 */
package com.galvimex.andfluminense.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.List;

final class StatsAdapter extends BaseAdapter {
    private Match mMatch;
    private int drawableHeight;
    private List<StatItem> items = new ArrayList<>();

    public StatsAdapter(Context context, Match match) {
        this.mMatch = match;

        // Read once here; Drawable.getIntrinsicHeight returns -1 when the drawable has no
        // intrinsic height.
        drawableHeight = context.getResources().getDrawable(R.drawable.stats_background).getIntrinsicHeight();
    }

    public void setStats(List<StatItem> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    private StatItem getStatAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getStatAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final StatViewHolder statViewHolder;

        if (convertView == null) {
            // Inflated with no parent, so the layout's root parameters are not resolved against a
            // parent.
            convertView = View.inflate(parent.getContext(),
                    R.layout.stats_list_item,
                    null);

            statViewHolder = new StatViewHolder(convertView);
            convertView.setTag(statViewHolder);
        } else {
            statViewHolder = (StatViewHolder) convertView.getTag();
        }

        final StatItem statItem = getStatAt(position);

        statViewHolder.titleView.setText(statItem.label);
        statViewHolder.homeStatView.setText(String.valueOf(statItem.homeValue));
        statViewHolder.awayStatView.setText(String.valueOf(statItem.awayValue));

        // The logos come from the match, not the item, so every row shows the same two logos.
        statViewHolder.homeLogoView.setUrl(TeamImageUrls.getTeamLogoUrl(mMatch.homeTeamId, mMatch.homeTeamLogoKey));
        statViewHolder.awayLogoView.setUrl(TeamImageUrls.getTeamLogoUrl(mMatch.awayTeamId, mMatch.awayTeamLogoKey));

        int home = statItem.homeValue;
        int away = statItem.awayValue;

        // Values of 25 or less are used as they are. With home 50 and away 10, max is 50, so home
        // becomes 25 and away becomes 5.
        if (Math.max(home, away) > 25) {
            // scale both values to at most 25 while keeping their ratio
            final int max = Math.max(home, away);
            home = (int) ((1f * home / max) * 25);
            away = (int) ((1f * away / max) * 25);
        }

        // Multiplies before dividing in integer math. A value of 25 fills 25/30 of the drawable
        // height: with a height of 300, the bar is 250.
        statViewHolder.homeStatView.setMinHeight(drawableHeight * home / 30);
        statViewHolder.awayStatView.setMinHeight(drawableHeight * away / 30);

        return convertView;
    }
}
