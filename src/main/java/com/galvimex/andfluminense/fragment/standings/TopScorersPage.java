/*
 * Shows the top scorer ranking for one competition and season. It is built like the card ranking
 * page: the factory stores the ids, onViewCreated builds the list, and GET_TOP_SCORER_RANKINGS is
 * requested. The success callback fills TopScorersAdapter from the "result" list and scrolls near
 * the first player of the app's team.
 */
package com.galvimex.andfluminense.fragment.standings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.gsm.bo.Player;

import java.util.List;

public class TopScorersPage extends NetcoDataFragment {

	private static final String EXTRA_SEASON_ID = "extra_sid";

	private static final String EXTRA_COMPETITION_ID = "extra_cid";

	private ViewSwitcher mSwitcher;

	private ListView mList;

	private TopScorersAdapter mAdapter;

	/**
	 * The arguments must be set here; loadData reads both ids, and a missing one reads as 0.
	 */
	public static TopScorersPage newInstance(long competitionId, long seasonId) {
		final Bundle extras = new Bundle();
		extras.putLong(EXTRA_COMPETITION_ID, competitionId);
		extras.putLong(EXTRA_SEASON_ID, seasonId);
		TopScorersPage f = new TopScorersPage();
		f.setArguments(extras);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.top_scorers_page, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mSwitcher = (ViewSwitcher) view.findViewById(R.id.loader_switcher);

		final TextView empty = (TextView) view.findViewById(R.id.empty);
		empty.setText(R.string.standing_empty);

		// This blank footer pads the end of the list by competitions_bar_height pixels.
		final View emptyItem = new View(view.getContext());

		emptyItem.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.competitions_bar_height));

		mAdapter = new TopScorersAdapter((byte) 0);
		mList = (ListView) view.findViewById(R.id.list);
		mList.addFooterView(emptyItem);
		mList.setAdapter(mAdapter);
		// The empty view appears only while the adapter has no items; the footer does not count.
		mList.setEmptyView(empty);

		loadData();
	}

	private void loadData() {
		long competitionId = getArguments().getLong(EXTRA_COMPETITION_ID);
		long seasonId = getArguments().getLong(EXTRA_SEASON_ID);

		final WorkerType task = WorkerType.GET_TOP_SCORER_RANKINGS;
		Bundle options = new Bundle();
		options.putLong("CompetitionId", competitionId);
		options.putLong("SeasonId", seasonId);
		loadRequest(task, options);
	}

	@Override
	public void onRequestFinishedSuccess(WorkerType task, Bundle result) {
		// Both callbacks show the switcher's second child, so it changes on an empty or failed
		// result.
		mSwitcher.setDisplayedChild(1);

		if (result != null) {
			switch (task) {
			case GET_TOP_SCORER_RANKINGS:
				final List<Player> items = result.getParcelableArrayList("result");
				// With no list or an empty one, the adapter keeps its previous items.
				if (items != null && !items.isEmpty()) {
					mAdapter.setItems(items);

					for (Player diver : items) {
						// The team id resource is parsed for each player until a match is found,
						// then the loop breaks.
						if (diver.teamId == Integer.parseInt(getContext().getString(R.string.team_id))) {
							int position = items.indexOf(diver);
							// Three rows of context stay above the match: index 5 selects row 2.
							// At index 3 or lower the list stays at the top.
							if (position > 3) {
								mList.setSelection(position - 3);
							}
							break;
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public void onRequestFinishedError(WorkerType task, Bundle result) {
		mSwitcher.setDisplayedChild(1);
	}
}
