/*
 * Shows head-to-head data for two teams passed in through newInstance: a short list of their games
 * plus a totals table. onViewCreated adds the table as a hidden list footer, attaches the adapter
 * and calls refresh, which requests the live confrontation for both team ids. On success, the
 * games go to the adapter and any stat rows fill and reveal the table.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.adapters.ConfrontationAdapter;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.gsm.bo.ConfrontationTabRow;
import com.galvimex.utils.EvenLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfrontationFragment extends NetcoDataFragment {

    private static final String EXTRA_TEAM1_ID = "extra_team1_id";

    private static final String EXTRA_TEAM2_ID = "extra_team2_id";

    /**
     * Upper bound on the number of games handed to the adapter.
     */
    private static final int MAX_MATCHES = 2;

    private long mTeam1Id;

    private long mTeam2Id;

    private View mHeader;

    private ExpandableListView mList;

    private ConfrontationAdapter mAdapter;

    /**
     * Team ids travel in the arguments bundle; onCreate reads them back and expects these
     * arguments to be present.
     */
    public static final ConfrontationFragment newInstance(long team1, long team2) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_TEAM1_ID, team1);
        args.putLong(EXTRA_TEAM2_ID, team2);
        ConfrontationFragment fragment = new ConfrontationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        mTeam1Id = args.getLong(EXTRA_TEAM1_ID);
        mTeam2Id = args.getLong(EXTRA_TEAM2_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgt_confrontation, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated without a parent and kept hidden until a result brings stat rows; it is added
        // below the list as a footer.
        mHeader = View.inflate(getActivity(), R.layout.confrontations_table, null);
        mHeader.setVisibility(View.GONE);
        mList = (ExpandableListView) findViewById(R.id.list);
        mList.addFooterView(mHeader);

        mAdapter = new ConfrontationAdapter();
        mList.setAdapter(mAdapter);
        refresh();
    }

    /**
     * Public so the request can be sent again; each call repeats the same two team ids.
     */
    public void refresh() {
        Bundle args = new Bundle();
        args.putLong("TeamId", mTeam1Id);
        args.putLong("TeamId2", mTeam2Id);
        loadRequest(WorkerType.GET_LIVE_CONFRONTATION, args);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle result) {
        switch (type) {
            case GET_LIVE_CONFRONTATION:
                List dataGames =
                        result.getParcelableArrayList("result");
                List<ConfrontationTabRow> dataRows =
                        result.getParcelableArrayList("Rows");
                // A missing games list becomes empty, so the adapter always receives a list.
                if (dataGames == null) {
                    dataGames = new ArrayList<>();
                }
                // With no rows, the table keeps its previous visibility, which is hidden until a
                // non-empty result arrives.
                if (dataRows != null && !dataRows.isEmpty()) {
                    fillHeader(dataRows);
                }

                // Example: five games are cut to the first two. subList is a view over the result
                // list, not a new list.
                if (dataGames.size() > MAX_MATCHES) {
                    dataGames = dataGames.subList(0, MAX_MATCHES);
                }
                mAdapter.setConfrontations(dataGames);
                break;
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle errorData) {
    }

    /**
     * Reveals the table, loads both team logos and fills one line per known statistic.
     */
    private void fillHeader(List<ConfrontationTabRow> rows) {
        mHeader.setVisibility(View.VISIBLE);
        ((AsyncImageView) mHeader.findViewById(R.id.team1_logo))
                .setUrl(TeamImageUrls.getTeamLogoUrl(mTeam1Id, true));
        ((AsyncImageView) mHeader.findViewById(R.id.team2_logo))
                .setUrl(TeamImageUrls.getTeamLogoUrl(mTeam2Id, true));

        // Rows are keyed by their key; if a key repeats, the last row wins.
        Map<String, ConfrontationTabRow> map = new HashMap<>();
        for (ConfrontationTabRow row : rows) {
            map.put(row.key, row);
        }

        // ids, titles and keys are parallel arrays read with the same index, so they must keep the
        // same length and order.
        int[] ids = new int[]{R.id.matches, R.id.won, R.id.draw, R.id.lost};
        int[] titles = new int[]{
                R.string.md_conf_game_played,
                R.string.md_conf_won, R.string.md_conf_draw, R.string.md_conf_lost
        };
        String[] keys = new String[]{"num_match", "wins", "draw", "lost"};
        for (int i = 0; i < ids.length; i++) {
            EvenLinearLayout layout = (EvenLinearLayout) mHeader.findViewById(ids[i]);
            // Indexes 1 and 3 (won, lost) get even set to true, alternating with played and draw.
            layout.setEven(i % 2 != 0);
            ConfrontationTabRow row = map.get(keys[i]);
            if (row != null) {
                layout.setVisibility(View.VISIBLE);
                fillRow(layout, titles[i], row.team1Value, row.team2Value);
            } else {
                // A statistic missing from the result hides its line instead of showing stale
                // values.
                layout.setVisibility(View.GONE);
            }
        }
    }

    private void fillRow(View convertView, int title, long score1, long score2) {
        ((TextView) convertView.findViewById(R.id.title)).setText(title);
        ((TextView) convertView.findViewById(R.id.team1_value)).setText(String.valueOf(score1));
        ((TextView) convertView.findViewById(R.id.team2_value)).setText(String.valueOf(score2));
    }
}
