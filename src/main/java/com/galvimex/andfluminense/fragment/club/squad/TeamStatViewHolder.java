/*
 * Holds the label and value views of one team stat row. TeamStatsAdapter stores it as the row's
 * tag, so the lookups happen once per inflated view.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andfluminense.R;

final class TeamStatViewHolder {

    public final TextView labelView;

    public final TextView valueView;

    public TeamStatViewHolder(View v) {
        labelView = (TextView) v.findViewById(R.id.label);
        valueView = (TextView) v.findViewById(R.id.stat);
    }
}
