/*
 * Caches a competition row's logo image and title, so getView in CompetitionAdapter avoids
 * repeated view lookups.
 */
package com.galvimex.andfluminense.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;

final class CompetitionViewHolder {

    final ImageView image;
    final TextView title;

    CompetitionViewHolder(View view) {
        image = (ImageView) view.findViewById(R.id.competition_logo);
        title = (TextView) view.findViewById(R.id.title);
    }
}
