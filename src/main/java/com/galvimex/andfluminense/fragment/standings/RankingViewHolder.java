/*
 * Holds the child views of one standings row so the adapter looks them up once per inflated view
 * and not on every bind.
 */
package com.galvimex.andfluminense.fragment.standings;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.utils.EvenLinearLayout;

final class RankingViewHolder {
    final EvenLinearLayout standingsItem;
    final TextView position;
    final AsyncImageView image;
    final TextView label;
    final TextView points;
    final TextView played;
    final TextView won;
    final TextView draw;
    final TextView lost;

    /**
     * Each lookup is cast to the type the layout is expected to use. A mismatch throws
     * ClassCastException here, and an id absent from the layout leaves its field null until the
     * adapter uses it.
     */
    RankingViewHolder(View v) {
        standingsItem = (EvenLinearLayout) v.findViewById(R.id.standings_item);
        position = (TextView) v.findViewById(R.id.position);
        image = (AsyncImageView) v.findViewById(R.id.image);
        label = (TextView) v.findViewById(R.id.label);
        points = (TextView) v.findViewById(R.id.points);
        played = (TextView) v.findViewById(R.id.played);
        won = (TextView) v.findViewById(R.id.won);
        draw = (TextView) v.findViewById(R.id.draw);
        lost = (TextView) v.findViewById(R.id.lost);
    }
}
