/*
 * Shows the home and away lineups of one match passed in the arguments. onViewCreated binds the
 * team logos, uses the two team headers as tabs and calls refresh, which requests
 * GET_TEAMS_LINEUPS for the match id. On success both lists go to the adapter. If the home list
 * lacks position data, the list and tabs are hidden and the empty text is shown; otherwise the
 * adapter builds its sections and shows the home lineup on the field. onClick then switches the
 * field between home and away and moves the red underline to the chosen side.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.adapters.LineupAdapter;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.gsm.bo.LineupPlayer;
import com.galvimex.gsm.bo.Match;

import java.util.List;

public class LineUpsFragment extends NetcoDataFragment implements View.OnClickListener {

	private static final String EXTRA_MATCH = "extra_match";
	private Match mMatch;

	private AsyncImageView mHomeLogo;
	private AsyncImageView mAwayLogo;
	private ExpandableListView mListView;
	private TextView mEmpty;
	private ImageView mHomeTeamRedLine;
	private ImageView mAwayTeamRedLine;
	private LineupAdapter mAdapter;
	/**
	 * The lineups are kept so onClick can switch sides without another request; they stay null
	 * until the first success.
	 */
	private List<LineupPlayer> mHomeLineups;
	private List<LineupPlayer> mAwayLineups;
	private ViewSwitcher mSwitcher;

	public static LineUpsFragment newInstance(Match match) {
		final Bundle args = new Bundle();
		args.putParcelable(EXTRA_MATCH, match);

		final LineUpsFragment fragment = new LineUpsFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		mMatch = args.getParcelable(EXTRA_MATCH);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fgt_lineup, container, false);
	}

	public void refresh() {
        WorkerType workerType = WorkerType.GET_TEAMS_LINEUPS;
		// mMatch is set in onCreate, so refresh must not run before it.
		long id = mMatch.id;
        Bundle args = new Bundle();
        args.putLong("MatchId", id);
        args.putString("lang", "pt");
		loadRequest(workerType, args);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mHomeLogo = (AsyncImageView) view.findViewById(R.id.home_team_logo);
		mAwayLogo = (AsyncImageView) view.findViewById(R.id.away_team_logo);
		mHomeTeamRedLine = (ImageView) view.findViewById(R.id.home_team_red_line);
		mAwayTeamRedLine = (ImageView) view.findViewById(R.id.away_team_red_line);
		mEmpty = (TextView) view.findViewById(R.id.empty);
		mEmpty.setText(R.string.standing_empty);
		mSwitcher = (ViewSwitcher) view.findViewById(R.id.content_lineup_switcher);
		mListView = (ExpandableListView) view.findViewById(R.id.expandableListView);
		// A null divider removes the default lines between rows.
		mListView.setDivider(null);
		mAdapter = new LineupAdapter(getActivity(), mMatch);
		mListView.setAdapter(mAdapter);
		// The list shows the empty text by itself when the adapter is empty; the success path also
		// sets its visibility directly.
		mListView.setEmptyView(mEmpty);
		mHomeLogo.setUrl(TeamImageUrls.getTeamLogoUrl(mMatch.homeTeamId, mMatch.homeTeamLogoKey));
		mAwayLogo.setUrl(TeamImageUrls.getTeamLogoUrl(mMatch.awayTeamId, mMatch.awayTeamLogoKey));
		view.findViewById(R.id.home_team).setOnClickListener(this);
		view.findViewById(R.id.away_team).setOnClickListener(this);
		refresh();
	}

	@Override
	public void onRequestFinishedSuccess(WorkerType workerType, Bundle resultData) {
		switch (workerType) {
		case GET_TEAMS_LINEUPS:
            if (resultData != null) {
                // Child 1 is shown on success and on error alike, so the first child is only
                // visible while the request runs.
                mSwitcher.setDisplayedChild(1);
                mHomeLineups = resultData.getParcelableArrayList("Team1");
                mAwayLineups = resultData.getParcelableArrayList("Team2");
                mAdapter.setHomeLineups(mHomeLineups);
                mAdapter.setAwayLineups(mAwayLineups);
                 // Only the home list decides between content and the empty state; for example, a
                 // home list whose first player has no positionName hides both tabs.
                 if((mHomeLineups == null) || !checkPositions(mHomeLineups)) {
                    mListView.setVisibility(View.GONE);
                    findViewById(R.id.home_team).setVisibility(View.GONE);
                    findViewById(R.id.away_team).setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                } else {
                     mListView.setVisibility(View.VISIBLE);
                     mEmpty.setVisibility(View.GONE);
                     findViewById(R.id.home_team).setVisibility(View.VISIBLE);
                     findViewById(R.id.away_team).setVisibility(View.VISIBLE);
                     // Sections are built before the home lineup is placed, and home is the tab
                     // selected first.
                     mAdapter.buildSections();
                     mAdapter.setFieldLineups(mHomeLineups, true);
                     mHomeTeamRedLine.setVisibility(View.VISIBLE);
                 }
            }
			break;
		}
	}

    // Only the first player is checked for position data
    private boolean checkPositions(final List<LineupPlayer> lineupPlayers){
        // An empty list skips the loop and returns false, the same result as missing position
        // data.
        for (final LineupPlayer player : lineupPlayers){
            return player.position != null && player.positionName != null;
        }
        return false;
    }

	@Override
	public void onRequestFinishedError(WorkerType workerType, Bundle errorData) {
		switch (workerType) {
		case GET_TEAMS_LINEUPS:
				mSwitcher.setDisplayedChild(1);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Any other clicked view is treated as the away tab; the boolean tells the adapter which
		// side is being shown.
		if (v.getId() == R.id.home_team) {
			mAdapter.setFieldLineups(mHomeLineups, true);
			mHomeTeamRedLine.setVisibility(View.VISIBLE);
			mAwayTeamRedLine.setVisibility(View.GONE);
		} else {
			mAdapter.setFieldLineups(mAwayLineups, false);
			mHomeTeamRedLine.setVisibility(View.GONE);
			mAwayTeamRedLine.setVisibility(View.VISIBLE);
		}
	}
}
