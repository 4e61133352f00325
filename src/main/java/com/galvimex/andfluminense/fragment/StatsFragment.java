/*
 * Shows side-by-side statistics for one match in a grid. newInstance stores the match in the
 * arguments and onCreate reads it back. onViewCreated starts a stats request plus a periodic
 * auto-refresh with the same arguments, then builds the grid and adapter. Each successful stats
 * result becomes six labelled home/away rows handed to the adapter. Success and error both switch
 * the content switcher to its second child.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.bo.MatchStats;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.List;

public class StatsFragment extends NetcoDataFragment {

    private static final int REFRESH_PERIOD = 30000;

    private static final String EXTRA_MATCH = "extra_match";


    private StatsAdapter mAdapter;

    private GridView mGridView;

    private Match mMatch;


    private ViewSwitcher mSwitcher;

    public static StatsFragment newInstance(final Match match) {

        final Bundle args = new Bundle();

        args.putParcelable(EXTRA_MATCH, match);

        final StatsFragment fragment = new StatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        // mMatch must be non-null before onViewCreated, which reads its id.
        mMatch = args.getParcelable(EXTRA_MATCH);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgt_stats, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The same arguments bundle, holding only the match id under match_id, drives both the
        // first load and every auto-refresh.
        final Bundle args = new Bundle();
        args.putLong("match_id", mMatch.id);
        loadRequest(WorkerType.GET_MATCH_STATS, args);
        addAutoRefresh(args, REFRESH_PERIOD, WorkerType.GET_MATCH_STATS);

        mSwitcher = (ViewSwitcher) view.findViewById(R.id.content_switcher);

        mGridView = (GridView) view.findViewById(R.id.grid);
        mGridView.setEmptyView(view.findViewById(R.id.empty));

        mAdapter = new StatsAdapter(view.getContext(), mMatch);
        mGridView.setAdapter(mAdapter);
    }

	@Override
	public void onRequestFinishedSuccess(WorkerType workerType, Bundle data) {
		switch (workerType) {
            case GET_MATCH_STATS:
                mSwitcher.setDisplayedChild(1);
                final MatchStats homeStats = data.getParcelable("home_stats");
                final MatchStats awayStats = data.getParcelable("away_stats");
                final List<StatItem> stats = new ArrayList<StatItem>();
                // If either side's stats are missing the list stays empty, and setStats then
                // receives an empty list.
                if (homeStats != null && awayStats != null) {
                    stats.add(new StatItem(getString(R.string.match_stats_corners), homeStats.corners, awayStats.corners));
                    stats.add(new StatItem(getString(R.string.match_stats_fouls), homeStats.fouls, awayStats.fouls));
                    stats.add(new StatItem(getString(R.string.match_stats_offsides), homeStats.offsides, awayStats.offsides));
                    // Possession is cast to int, which drops any fraction: 54.7 becomes 54.
                    stats.add(new StatItem(getString(R.string.match_stats_ball_possession), (int) homeStats.possession, (int) awayStats.possession));
                    stats.add(new StatItem(getString(R.string.match_stats_shots_on_target), homeStats.shotsTarget, awayStats.shotsTarget));
                    stats.add(new StatItem(getString(R.string.match_stats_shots_off_target), homeStats.shotsWide, awayStats.shotsWide));
                }
                // Each result hands a freshly built list to the adapter rather than adding to the
                // old one.
                mAdapter.setStats(stats);
                break;
        }
	}

	@Override
	public void onRequestFinishedError(WorkerType workerType, Bundle data) {
        // Errors only switch the view; the adapter is not touched and keeps whatever stats it last
        // received.
        mSwitcher.setDisplayedChild(1);
	}
}
