/*
 * Caches the views of one event row so that ConfrontationAdapter.getChildView can rebind a
 * recycled row without searching it again. The inflated row itself must be an EvenRelativeLayout,
 * otherwise the cast throws. The adapter shows name1 and time1 for home-team events and name2 and
 * time2 for the others.
 */
package com.galvimex.andfluminense.adapters;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.utils.EvenRelativeLayout;

final class ConfrontationChildHolder
{
    final EvenRelativeLayout row;

    final TextView team1Score;
    final TextView team2Score;

    final TextView time1;
    final TextView name1;

    final TextView time2;
    final TextView name2;

    final ConfrontationAdapter owner;

    public ConfrontationChildHolder(final ConfrontationAdapter owner, final View itemView)
    {
        this.owner = owner;
        row = (EvenRelativeLayout)itemView;
        team1Score = (TextView)itemView.findViewById(R.id.team1_score);
        team2Score = (TextView)itemView.findViewById(R.id.team2_score);
        time1 = (TextView)itemView.findViewById(R.id.time1);
        time2 = (TextView)itemView.findViewById(R.id.time2);
        name1 = (TextView)itemView.findViewById(R.id.name1);
        name2 = (TextView)itemView.findViewById(R.id.name2);
    }
}
