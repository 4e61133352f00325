/*
 * Shows one match as a small card. newInstance puts a Match parcelable into the arguments,
 * onCreate reads it back, and onViewCreated looks up the card's views before binding the match to
 * them. Taps anywhere on the card go to PrevNextItemClickListener, which receives this fragment.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.helpers.DateFormatter;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.gsm.bo.Match;

public class PrevNextItemFragment extends Fragment {

    private static final String EXTRA_MATCH = "extra_match";

    private TextView mScore1;

    private TextView mCompetition;

    private TextView mCompetitionTime;

    private TextView mTeam1Name;

    private TextView mScore2;

    private TextView mTeam2Name;

    private AsyncImageView mTeam2Logo;

    private AsyncImageView mTeam1Logo;

    /**
     * Package-private. It is filled from the arguments in onCreate and is null if no match was
     * stored, in which case initMatchView leaves every view as inflated.
     */
    Match mMatch;

    /**
     * The match travels in the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment and onCreate runs again.
     */
    public static PrevNextItemFragment newInstance(Match match) {
        final Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_MATCH, match);
        final PrevNextItemFragment prevNextItemFragment = new PrevNextItemFragment();
        prevNextItemFragment.setArguments(arguments);
        return prevNextItemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment must be built through newInstance, because getArguments() is
        // null otherwise and this call would throw.
        mMatch = getArguments().getParcelable(EXTRA_MATCH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_header_matches, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The whole inflated card is the click target, not any single child view.
        view.setOnClickListener(new PrevNextItemClickListener(this));
        mTeam1Logo = (AsyncImageView) view.findViewById(R.id.flag_team_1);
        mTeam2Logo = (AsyncImageView) view.findViewById(R.id.flag_team_2);
        mTeam1Name = (TextView) view.findViewById(R.id.abbrev_team_1);
        mTeam2Name = (TextView) view.findViewById(R.id.abbrev_team_2);
        mScore1 = (TextView) view.findViewById(R.id.score_1);
        mScore2 = (TextView) view.findViewById(R.id.score_2);
        mCompetitionTime = (TextView) view.findViewById(R.id.competition_time);
        mCompetition = (TextView) view.findViewById(R.id.stadium);
        // Binding must come last because initMatchView writes to every field assigned above.
        initMatchView();
    }

    private void initMatchView() {
        if (mMatch != null) {
            mTeam1Name.setText(mMatch.homeTeamName);
            mTeam2Name.setText(mMatch.awayTeamName);
            // Finished and live matches show their numeric scores, so a live 1-0 shows "1" and
            // "0". A match not yet played shows "-" on both sides.
            if (mMatch.isFinished() || mMatch.live) {
                mScore1.setText(String.valueOf(mMatch.homeScore));
                mScore2.setText(String.valueOf(mMatch.awayScore));
            } else {
                mScore1.setText("-");
                mScore2.setText("-");
            }
            if (mMatch.live) {
                // Live matches show the live label, a dash and getLiveStatus(). Other matches show
                // their date as day/month followed by the literal word and hour:minute.
                mCompetitionTime.setText(getString(R.string.matches_live) + "-" + mMatch.getLiveStatus());
            } else {
                mCompetitionTime.setText(DateFormatter.format("dd/MM 'às' HH:mm", mMatch.date));
            }
            mCompetition.setText(mMatch.competitionName);
            mTeam1Logo.setUrl(TeamImageUrls.getTeamLogoUrl(mMatch.homeTeamId, mMatch.homeTeamLogoKey));
            mTeam2Logo.setUrl(TeamImageUrls.getTeamLogoUrl(mMatch.awayTeamId, mMatch.awayTeamLogoKey));
        }
    }

}
