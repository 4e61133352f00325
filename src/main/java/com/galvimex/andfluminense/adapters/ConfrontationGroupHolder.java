/*
 * Caches the views of one match row for ConfrontationAdapter.getGroupView. They are found once
 * when the row is inflated and reused whenever the list recycles that row. The row root must be an
 * EvenRelativeLayout and both logos AsyncImageView instances, otherwise the casts throw
 * ClassCastException. An id absent from the layout leaves its field null, and binding then fails.
 */
package com.galvimex.andfluminense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.utils.EvenRelativeLayout;

final class ConfrontationGroupHolder
{
    final EvenRelativeLayout row;

    final AsyncImageView team1Logo;
    final AsyncImageView team2Logo;
    final TextView team1Name;
    final TextView team2Name;

    final TextView team1Score;
    final TextView team2Score;

    final TextView competitionTime;
    final TextView competition;
    /**
     * Kept as a plain View because the adapter only toggles its visibility.
     */
    final View divider;
    final ImageView expander;

    final ConfrontationAdapter owner;

    public ConfrontationGroupHolder(final ConfrontationAdapter owner, final View itemView)
    {
        this.owner = owner;
        row = (EvenRelativeLayout)itemView;
        team1Logo = (AsyncImageView)itemView.findViewById(R.id.team1_logo);
        team2Logo = (AsyncImageView)itemView.findViewById(R.id.team2_logo);
        team1Name = (TextView)itemView.findViewById(R.id.team1_name);
        team2Name = (TextView)itemView.findViewById(R.id.team2_name);
        team1Score = (TextView)itemView.findViewById(R.id.team1_score);
        team2Score = (TextView)itemView.findViewById(R.id.team2_score);
        competitionTime = (TextView)itemView.findViewById(R.id.competition_time);
        competition = (TextView)itemView.findViewById(R.id.competition);
        divider = itemView.findViewById(R.id.divider);
        expander = (ImageView) itemView.findViewById(R.id.expander);
    }
}
