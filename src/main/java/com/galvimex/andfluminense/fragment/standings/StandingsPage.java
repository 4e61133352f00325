/*
 * Shows the league table for one competition. newInstance stores the id, and onViewCreated sets up
 * the list and asks for GET_RANKINGS with full scores. The success callback reads the "all" list
 * into RankingAdapter and scrolls toward the app's team.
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
import com.galvimex.gsm.bo.Ranking;
import com.galvimex.gsm.request.RequestCategory;

import java.util.List;

public class StandingsPage extends NetcoDataFragment {

	/**
	 * This is the key in the result bundle that holds the full ranking list.
	 */
	private static final String INDEX_ALL = "all";

	private static final String EXTRA_COMPETITION_ID = "extra_cmp_id";

	private ViewSwitcher mSwitcher;

	private ListView mList;

	private RankingAdapter mAdapter;

	public static StandingsPage newInstance(long competitionId) {
		final Bundle extras = new Bundle();
		extras.putLong(EXTRA_COMPETITION_ID, competitionId);
		StandingsPage f = new StandingsPage();
		f.setArguments(extras);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.standigs_page, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mSwitcher = (ViewSwitcher) view.findViewById(R.id.loader_switcher);

		final TextView empty = (TextView) view.findViewById(R.id.empty);
		empty.setText(R.string.standing_empty);

		final View emptyItem = new View(view.getContext());

		emptyItem.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.competitions_bar_height));

		// The byte argument is passed as 0; its meaning is set inside RankingAdapter.
		mAdapter = new RankingAdapter((byte) 0);
		mList = (ListView) view.findViewById(R.id.list);
		mList.addFooterView(emptyItem);
		mList.setAdapter(mAdapter);
		mList.setEmptyView(empty);

		loadData();
	}

	private void loadData() {
		long competitionId = getArguments().getLong(EXTRA_COMPETITION_ID);

		final WorkerType task = WorkerType.GET_RANKINGS;
		final int requestType = RequestCategory.TYPE_COMPETITION;
		Bundle options = new Bundle();
		// The request sends one less than TYPE_COMPETITION as rankType.
		options.putInt("rankType", requestType - 1);
		options.putBoolean("FullScore", true);
		options.putBoolean("TeamId", false);
		options.putLong("CompetitionId", competitionId);
		loadRequest(task, options);
	}

	@Override
	public void onRequestFinishedSuccess(WorkerType task, Bundle result) {
		// The second child is shown on success and on error alike.
		mSwitcher.setDisplayedChild(1);

		if (result != null) {
			switch (task) {
			case GET_RANKINGS:
				final List<Ranking> items = result.getParcelableArrayList(INDEX_ALL);
				if (items != null && !items.isEmpty()) {
					mAdapter.setItems(items);

					// There is no break here, so every matching entry sets the selection and the
					// last match decides the scroll. indexOf returns the first equal element.
					for (Ranking diver : items) {
						if (diver.teamId == Integer.parseInt(getContext().getString(R.string.team_id))) {
							int position = items.indexOf(diver);
							// As with the other pages, index 10 selects row 7, and indices up to 3
							// leave the list at the top.
							if (position > 3) {
								mList.setSelection(position - 3);
							}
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
