/*
 * Loads the team's seasons, then sends one stats request per season. After each stats reply it
 * rebuilds the four aggregated rows from every season answered so far. mStats is the shared state:
 * it collects the replies by season id, so each redraw covers every season received, and a
 * repeated id replaces the earlier list instead of adding to it. setData sums the counts and
 * combines the percentages, then either fills TeamStatsAdapter or shows the no-data view. Any
 * finished request, success or error, switches the ViewSwitcher to its second child.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.gsm.bo.TeamSeason;
import com.galvimex.gsm.bo.TeamStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shows the team's stats over every season returned for the team (counts summed, percentages
 * combined), as four fixed rows, or a no-data view when none of them is above zero.
 */
public class ClubStatsPage extends NetcoDataFragment {

    /**
     * Stat lists keyed by season id, written only by GET_TEAM_STATS replies; a null list may be
     * stored and is skipped by setData.
     */
    private Map<Long, List<TeamStat>> mStats = new HashMap<>();

    private ViewSwitcher mSwitcher;

    private ListView mList;

    private View mNoDataView;

    /**
     * Created in onViewCreated before any request is sent, so setData always finds it set.
     */
    private TeamStatsAdapter mAdapter;

    public static ClubStatsPage newInstance() {
        return new ClubStatsPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.club_stats_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);

        mAdapter = new TeamStatsAdapter();
        mList = (ListView) findViewById(R.id.list);
        mList.setAdapter(mAdapter);

        mNoDataView = findViewById(R.id.no_data_view);

        // Requests start only after every view field is bound, because the reply handlers use
        // mSwitcher, mList and mNoDataView.
        loadSeasons();
    }

    private void loadSeasons() {
        // Both ids are string resources parsed as longs; a non-numeric resource makes parseLong
        // throw NumberFormatException here.
        long applicationId = Long.parseLong(getString(R.string.application_id));
        long teamId = Long.parseLong(getString(R.string.team_id));

        WorkerType type = WorkerType.GET_TEAM_SEASONS;
        // Two-letter language code of the device locale, such as "pt".
        String language = Locale.getDefault().getLanguage();
        Bundle data = new Bundle();
        data.putLong("TeamId", teamId);
        data.putLong("AppsId", applicationId);
        data.putString("lang", language);
        loadRequest(type, data);
    }

    /**
     * Sends only team and season, without app id or language; the reply's "SeasonId" becomes the
     * mStats key.
     */
    private void loadTeamStats(TeamSeason season) {
        long teamId = Long.parseLong(getString(R.string.team_id));

        WorkerType type = WorkerType.GET_TEAM_STATS;
        long seasonId = season.id;
        Bundle data = new Bundle();
        data.putLong("TeamId", teamId);
        data.putLong("SeasonId", seasonId);
        loadRequest(type, data);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle data) {

        // Switches child before data is examined, so even a null bundle leaves the second child
        // shown.
        mSwitcher.setDisplayedChild(1);

        if (data != null) {
            switch (type) {
                case GET_TEAM_SEASONS:
                    List<TeamSeason> seasons = data.getParcelableArrayList("result");
                    // A null result counts as no seasons: no stats requests go out and the rows
                    // are never filled.
                    if (seasons == null) {
                        seasons = new ArrayList<>();
                    }
                    // Replies come back one by one, and each one triggers a full recompute in
                    // setData.
                    for (TeamSeason season : seasons) {
                        loadTeamStats(season);
                    }
                    break;

                case GET_TEAM_STATS:
                    // Bundle.getLong gives 0 when the reply has no "SeasonId", so such replies all
                    // share key 0.
                    long seasonId = data.getLong("SeasonId");
                    mStats.put(seasonId, data.<TeamStat>getParcelableArrayList("result"));

                    // Recomputes from every season stored so far, so the shown values grow as more
                    // replies arrive.
                    setData(mStats);

                    break;


            }
        }

    }

    /**
     * Sums values by stat name across seasons, e.g. num_matches of 10 and 12 in two seasons shows
     * 22; percentages are combined over all those matches.
     */
    private void setData(Map<Long, List<TeamStat>> stats) {
        // Keyed by stat name; row order comes from the addItem calls below, not from this map.
        Map<String, Integer> values = new TreeMap<>();

        for (List<TeamStat> tmp : stats.values()) {
            if (tmp != null) {
                // Percentages are weighted by the season's matches here and divided by all matches
                // below, so seasons of 60% in 20 matches and 47% in 38 give 51%, not 107.
                int matches = 0;
                for (TeamStat teamStat : tmp) {
                    if ("num_matches".equals(teamStat.name)) {
                        // If a season has no num_matches entry, matches stays 0, so that season's
                        // percentages add nothing.
                        matches = teamStat.value;
                    }
                }
                for (TeamStat teamStat : tmp) {
                    Integer val = values.get(teamStat.name);
                    if (val == null) {
                        val = 0;
                    }

                    // For 60% over 20 matches this adds 1200 to won_percent; counts add their
                    // plain value.
                    val += teamStat.name.endsWith("_percent") ? teamStat.value * matches : teamStat.value;

                    values.put(teamStat.name, val);
                }
            }
        }
        // Total matches over all seasons, such as 20 + 38 = 58.
        Integer allMatches = values.get("num_matches");
        for (Map.Entry<String, Integer> value : values.entrySet()) {
            // When no season had num_matches, allMatches is null and every percentage was weighted
            // by 0, so the value stays 0.
            if (value.getKey().endsWith("_percent") && allMatches != null && allMatches > 0) {
                // Float division then rounding: 2986 / 58 ≈ 51.48 gives 51.
                value.setValue(Math.round((float) value.getValue() / allMatches));
            }
        }

        // Always exactly four rows in this order; addItem shows a name missing from values as 0.
        ArrayList<TeamStatItem> items = new ArrayList<>();

        addItem(values, items, "num_matches");
        addItem(values, items, "won_percent");
        addItem(values, items, "draw_percent");
        addItem(values, items, "lost_percent");

        // The no-data view appears only when none of the four values is above zero, such as a team
        // with no matches.
        if (checkNotEmptyStats(items)) {
            mAdapter.setItems(items);

            mList.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);

        } else {
            mList.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true at the first positive value; an empty list or all values of zero or less gives
     * false.
     */
    private boolean checkNotEmptyStats(List<TeamStatItem> list) {
        for (TeamStatItem item: list) {
            if (item.value>0) return true;
        }
        return false;
    }

    /**
     * A name not in values shows 0; its label comes from TeamStat.getDisplayName with the
     * activity.
     */
    private void addItem(Map<String, Integer> values, List<TeamStatItem> items, String name) {
        int val = 0;
        if (values.containsKey(name)) {
            val = values.get(name);
        }
        items.add(new TeamStatItem(TeamStat.getDisplayName(getActivity(), name), val));
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle data) {
        // Only switches child; rows already built from earlier replies stay as they are.
        mSwitcher.setDisplayedChild(1);
    }
}
