/*
 * Caches the subviews of one calendar match row, so the adapter looks each one up once per
 * inflated view rather than on every bind. MatchListAdapter builds it right after inflating
 * calendar_list_item_match and stores it as the row's tag. It reads the holder back from the tag
 * whenever that row is rebound.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.asyncimageview.AsyncImageView;

final class MatchViewHolder {

    final View colorBar;
    final TextView day;
    final TextView dayOfWeek;
    final TextView team1Name;
    final TextView team2Name;
    /**
     * These logo views receive URLs from TeamImageUrls when the adapter binds the row.
     */
    final AsyncImageView team1Logo;
    final AsyncImageView team2Logo;
    final View scoreContainer;
    final TextView team1Score;
    final TextView team2Score;
    final TextView competitionTime;
    final View competitionTimeStadium;
    final TextView competition;
    final TextView startTime;
    final View alertsButton;
    final ImageView alertsIcon;

    MatchViewHolder(View v, byte unused) {
        this(v);
    }

    /**
     * Each id must exist in the inflated layout with the type it is cast to. A missing id leaves
     * the field null, and a view of the wrong type throws ClassCastException here.
     */
    private MatchViewHolder(View v) {
        team1Name = (TextView) v.findViewById(R.id.team1_name);
        team2Name = (TextView) v.findViewById(R.id.team2_name);
        team1Score = (TextView) v.findViewById(R.id.team1_score);
        team2Score = (TextView) v.findViewById(R.id.team2_score);
        day = (TextView) v.findViewById(R.id.day);
        dayOfWeek = (TextView) v.findViewById(R.id.day_of_week);
        competitionTime = (TextView) v.findViewById(R.id.competition_time);
        competition = (TextView) v.findViewById(R.id.competition);
        startTime = (TextView) v.findViewById(R.id.start_time);
        colorBar = v.findViewById(R.id.color_bar);
        competitionTimeStadium = v.findViewById(R.id.competion_time_stadium);
        scoreContainer = v.findViewById(R.id.score_container);
        team1Logo = (AsyncImageView) v.findViewById(R.id.team1_logo);
        team2Logo = (AsyncImageView) v.findViewById(R.id.team2_logo);
        alertsButton = v.findViewById(R.id.alerts);
        alertsIcon = (ImageView) v.findViewById(R.id.alerts_icon);
    }
}
