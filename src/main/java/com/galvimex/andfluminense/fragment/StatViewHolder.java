/*
 * Caches the five views of a stats_list_item row: the title, the two stat texts and the two team
 * logos. StatsAdapter keeps the holder in the row's tag and rebinds recycled rows without calling
 * findViewById again; the casts require those ids to have these view types.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.asyncimageview.AsyncImageView;

final class StatViewHolder {
    public final TextView titleView;
    public final TextView homeStatView;
    public final TextView awayStatView;
    public final AsyncImageView homeLogoView;
    public final AsyncImageView awayLogoView;

    public StatViewHolder(View view) {
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.homeStatView = (TextView) view.findViewById(R.id.home_stat);
        this.awayStatView = (TextView) view.findViewById(R.id.away_stat);
        this.homeLogoView = (AsyncImageView) view.findViewById(R.id.home_logo);
        this.awayLogoView = (AsyncImageView) view.findViewById(R.id.away_logo);
    }
}
