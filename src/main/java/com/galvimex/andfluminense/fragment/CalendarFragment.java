/*
 * Shows the team's match calendar as an expandable list grouped by year and month, with the days
 * that have matches highlighted in competition colors. onViewCreated sets up the views and sends
 * two requests, one for the calendar and one for the competitions. Each successful result is
 * stored, and then updateUI runs. updateUI sets the footer for the selected competition and
 * rebuilds the list from the latest data. The selection is read from CompetitionPrefs in onStart,
 * which also registers a preference listener that onStop removes.
 */
package com.galvimex.andfluminense.fragment;

import android.content.SharedPreferences;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.bo.Competition;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.helpers.CompetitionPrefs;
import com.galvimex.andfluminense.helpers.DateFormatter;
import com.galvimex.gsm.BundleFactory;
import com.galvimex.gsm.Mode;
import com.galvimex.gsm.bo.Match;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CalendarFragment extends NetcoDataFragment {

    /**
     * Month keys of the calendar result, each parsed as MM-yyyy in updateData and walked in the
     * order the result lists them.
     */
    private List<String> mIndexes;

    /**
     * Maps each key in mIndexes to a parcelable list of Match; null until the calendar request
     * succeeds.
     */
    private Bundle mMatches;

    List<Competition> mCompetitions;

    /**
     * Competitions by competitionId, rebuilt on each competitions result. It is the filter used
     * when the placeholder with id 0 is selected, so while it is empty no day is highlighted.
     */
    private Map<Long, Competition> mCompetitionsMap = new HashMap<>();

    /**
     * Registered in onStart and unregistered in onStop, so it only receives preference changes
     * while the fragment is started.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mPreferenceChangeListener =
            new PreferenceChangeListener(this);

    private ViewSwitcher mSwitcher;

    private ExpandableListView mList;

    private TextView mCompetitionName;

    private ImageView mCompetitionColor;

    /**
     * Set in onStart, and id 0 marks the all-competitions placeholder. updateUI and updateFooter
     * read it without a null check, so they rely on onStart having run first.
     */
    Competition mSelectedCompetition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.calendar_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwitcher = (ViewSwitcher) view.findViewById(R.id.loader_switcher);
        // empty footer keeps the last rows clear of the competitions bar
        final View v = new View(view.getContext());
        v.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.competitions_bar_height));
        mList = (ExpandableListView) view.findViewById(R.id.list);
        mList.addFooterView(v);
        mList.setOnGroupClickListener(new CalendarGroupClickListener(this));
        mCompetitionName = (TextView) view.findViewById(R.id.competition_name);
        mCompetitionColor = (ImageView) view.findViewById(R.id.competition_color);

        findViewById(R.id.competitions).setOnClickListener(new CalendarChooseClickListener(this));
        findViewById(R.id.calendar_btn).setVisibility(View.GONE);
        // The calendar request needs the application and team ids parsed from string resources;
        // Long.parseLong throws NumberFormatException if either is not a plain number.
        final Bundle args = BundleFactory.buildTeamArgs(
                Long.parseLong(getString(R.string.application_id)),
                Long.parseLong(getString(R.string.team_id)), "pt", Mode.MODE_TWO);
        // Both requests are sent together, and each success branch calls updateUI on its own, so
        // the list is rebuilt from whatever data has arrived so far.
        loadRequest(WorkerType.GET_CALENDAR, args);
        loadRequest(WorkerType.GET_COMPETITIONS, new Bundle());
    }

    @Override
    public void onRequestFinishedSuccess(final WorkerType type, final Bundle result) {
        if (result != null) {
            switch (type) {
                case GET_COMPETITIONS:
                    mCompetitions = result.getParcelableArrayList("result");
                    // The map is cleared even when the new list is null; in that case no
                    // competition is left to filter by and updateUI is not called.
                    mCompetitionsMap.clear();
                    if (mCompetitions != null) {
                        for (final Competition competition : mCompetitions) {
                            mCompetitionsMap.put(competition.competitionId, competition);
                        }
                        updateUI();
                    }
                    break;
                case GET_CALENDAR:
                    // Switches to the second child of loader_switcher on success;
                    // onRequestFinishedError does the same for any request type.
                    mSwitcher.setDisplayedChild(1);
                    mIndexes = result.getStringArrayList("Indexes");
                    mMatches = result.getBundle("result");
                    updateUI();
                    break;
                default:
            }
        }
    }

    @Override
    public void onRequestFinishedError(final WorkerType type, final Bundle errorData) {
        mSwitcher.setDisplayedChild(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .registerOnSharedPreferenceChangeListener(mPreferenceChangeListener);
        mSelectedCompetition = CompetitionPrefs.getMainCompetition(getActivity());
        // Without a saved main competition, the placeholder with id 0, color 0 and the footer
        // label stands for all competitions, so the selection is never null after onStart.
        if (mSelectedCompetition == null) {
            mSelectedCompetition =
                    new Competition(0L, getString(R.string.calendar_footer_competitions), 0, 0L);
        }
        updateUI();
    }

    final void updateUI() {
        updateFooter();

        // With id 0, the filter is every loaded competition. Any other id builds a one-entry map,
        // so only that competition's matches are highlighted, in its own color; for example,
        // selecting id 7 drops matches of every other competition.
        if (mSelectedCompetition.competitionId == 0L) {
            updateData(mIndexes, mMatches, mCompetitionsMap);
        } else {
            final Map<Long, Competition> map = new HashMap<>();
            map.put(mSelectedCompetition.competitionId, mSelectedCompetition);
            updateData(mIndexes, mMatches, map);
        }
    }

    private void updateFooter() {
        mCompetitionName.setText(mSelectedCompetition.name);
        // The placeholder shows the competitions icon; a real competition gets an oval painted in
        // its color.
        if (mSelectedCompetition.competitionId == 0) {
            mCompetitionColor.setBackgroundResource(R.drawable.ic_competitions);
        } else {
            final ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
            drawable.getPaint().setColor(mSelectedCompetition.color);
            mCompetitionColor.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .unregisterOnSharedPreferenceChangeListener(mPreferenceChangeListener);
    }

    private void updateData(List<String> ids, Bundle matches,
            Map<Long, Competition> competitions) {
        // If both inputs are null, nothing is rebuilt and the current adapter stays. If only one
        // is null, an adapter with no groups is installed.
        if (ids != null || matches != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();

            // year -> (month -> highlighted days), newest year first
            Map<Integer, Map<Integer, DayHighlights>> data =
                    new TreeMap<Integer, Map<Integer, DayHighlights>>(
                            Collections.reverseOrder());

            if (ids != null && matches != null) {
                for (String id : ids) {
                    List<Match> list = matches.getParcelableArrayList(id);

                    // Example: id "03-2015" gives year 2015 and month 2, since Calendar.MONTH
                    // counts from 0.
                    Date date = DateFormatter.parse("MM-yyyy", id);
                    // Clearing before each setTime or setTimeInMillis means no field from the
                    // previous parse carries over.
                    calendar.clear();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    DayHighlights dh = new DayHighlights(id);
                    for (Match mi : list) {
                        calendar.clear();
                        // A match without a positive dateTime falls back to its date field.
                        if (mi.dateTime > 0L) {
                            calendar.setTimeInMillis(mi.dateTime);
                        } else {
                            calendar.setTimeInMillis(mi.date);
                        }
                        int day = calendar.get(Calendar.DATE);
                        // Matches whose competition is not in the filter map add no highlight.
                        if (competitions.containsKey(mi.competitionId)) {
                            int color = competitions.get(mi.competitionId).color;
                            dh.addDay(day, color);
                        }
                    }
                    // The year entry is created even when this month ends up with no highlights,
                    // so a year can map to an empty month map.
                    Map<Integer, DayHighlights> map;
                    if (data.containsKey(year)) {
                        map = data.get(year);
                    } else {
                        map = new HashMap<>();
                        data.put(year, map);
                    }
                    if (!dh.getHighlights().isEmpty()) {
                        map.put(month, dh);
                    }
                }
            }

            // A new adapter replaces the previous one on every call. Every group is then expanded.
            final CalendarAdapter adapter = new CalendarAdapter();
            adapter.setData(data);
            mList.setAdapter(adapter);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                mList.expandGroup(i);
            }
        }
    }
}
