/*
 * Caches the child views of one top-scorers row: background container, place, team image, name and
 * goals.
 */
package com.galvimex.andfluminense.fragment.standings;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.utils.EvenLinearLayout;

final class TopScorersViewHolder {
    final EvenLinearLayout topScoredItem;
    final TextView position;
    final AsyncImageView image;
    final TextView label;
    final TextView goals;

    /**
     * Casts fail with ClassCastException if the layout's view types differ.
     */
    TopScorersViewHolder(View v) {
        topScoredItem = (EvenLinearLayout) v.findViewById(R.id.top_scored_item);
        position = (TextView) v.findViewById(R.id.position);
        image = (AsyncImageView) v.findViewById(R.id.image);
        label = (TextView) v.findViewById(R.id.label);
        goals = (TextView) v.findViewById(R.id.goals);
    }
}
