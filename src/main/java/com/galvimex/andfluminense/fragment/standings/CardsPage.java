/*
 * Shows the card ranking for one competition and season. newInstance stores both ids as arguments,
 * and onViewCreated builds the list and requests GET_CARD_RANKINGS through loadRequest. The
 * success callback fills CardsAdapter and scrolls near the first row of the app's team.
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

public class CardsPage extends NetcoDataFragment {

	private static final String EXTRA_SEASON_ID = "extra_sid";

	private static final String EXTRA_COMPETITION_ID = "extra_cid";

	private ViewSwitcher mSwitcher;

	private ListView mList;

	private CardsAdapter mAdapter;

	/**
	 * Use this factory rather than the constructor so loadData finds both ids; getLong returns 0
	 * for a missing key.
	 */
	public static CardsPage newInstance(long competitionId, long seasonId) {
		final Bundle extras = new Bundle();
		extras.putLong(EXTRA_COMPETITION_ID, competitionId);
		extras.putLong(EXTRA_SEASON_ID, seasonId);
		CardsPage f = new CardsPage();
		f.setArguments(extras);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cards_page, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mSwitcher = (ViewSwitcher) view.findViewById(R.id.loader_switcher);

		final TextView empty = (TextView) view.findViewById(R.id.empty);
		empty.setText(R.string.standing_empty);

		// A blank footer whose height is competitions_bar_height adds space below the last row.
		final View emptyItem = new View(view.getContext());

		emptyItem.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.competitions_bar_height));

		mAdapter = new CardsAdapter();
		mList = (ListView) view.findViewById(R.id.list);
		// The footer is added before setAdapter, which older ListView versions require.
		mList.addFooterView(emptyItem);
		mList.setAdapter(mAdapter);
		mList.setEmptyView(empty);

		loadData();
	}

	private void loadData() {
		long competitionId = getArguments().getLong(EXTRA_COMPETITION_ID);
		long seasonId = getArguments().getLong(EXTRA_SEASON_ID);

		final WorkerType task = WorkerType.GET_CARD_RANKINGS;
		Bundle options = new Bundle();
		options.putLong("CompetitionId", competitionId);
		options.putLong("SeasonId", seasonId);
		loadRequest(task, options);
	}

	@Override
	public void onRequestFinishedSuccess(WorkerType task, Bundle result) {
		// Both callbacks show the switcher's second child, so it changes even when no data
		// arrives.
		mSwitcher.setDisplayedChild(1);

		if (result != null) {
			switch (task) {
			case GET_CARD_RANKINGS:
				// A null or empty list leaves the adapter untouched, so the empty view set earlier
				// is shown.
				final List<Player> items = result.getParcelableArrayList("result");
				if (items != null && !items.isEmpty()) {
					mAdapter.setItems(items);

					// The loop stops at the first player of the app's team.
					for (Player diver : items) {
						if (diver.teamId == Integer.parseInt(getContext().getString(R.string.team_id))) {
							int position = items.indexOf(diver);
							// Scrolling keeps three rows above the team: index 10 selects row 7.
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
