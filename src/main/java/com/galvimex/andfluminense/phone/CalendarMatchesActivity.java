/*
 * Lists the team's matches in month sections, filtered by a chosen competition, with a per-match
 * alert button. Calendar and competitions are requested once in setContentView, match alerts on
 * every onStart; each result is stored in fields and updateUI redraws the footer and list from
 * them, so results may arrive in any order. A Competition with id 0 stands for all competitions,
 * both in filtering and in the footer icon. onChange, the alert dialog callback, keeps mAlerts,
 * the adapter and the server registration in step.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithUp;
import com.galvimex.andfluminense.bo.AlertMatch;
import com.galvimex.andfluminense.bo.Competition;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.dialog.AlertsDialogListener;
import com.galvimex.andfluminense.dialog.CompetitionSelectedListener;
import com.galvimex.andfluminense.helpers.CompetitionPrefs;
import com.galvimex.andfluminense.helpers.DateFormatter;
import com.galvimex.andpush.util.AlertBundles;
import com.galvimex.gsm.BundleFactory;
import com.galvimex.gsm.Mode;
import com.galvimex.gsm.bo.Match;
import com.galvimex.utils.HeaderSectionSimpleListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarMatchesActivity extends NetcoDataActivityWithUp implements AlertsDialogListener, CompetitionSelectedListener {
    private static final String LIVE_MATCH = "AO VIVO";
    private static final String EXTRA_INDEX = "extra_index";

    List<Competition> mCompetitions;
    /**
     * Competitions from GET_COMPETITIONS keyed by id, passed to the adapter when all competitions
     * are shown.
     */
    private Map<Long, Competition> mCompetitionsMap = new HashMap<Long, Competition>();

    private MatchListAdapter mAdapter;
    private HeaderSectionSimpleListView mListView;
    /**
     * Match alerts keyed by match id; the adapter receives this same map after each change.
     */
    private Map<Long, AlertMatch> mAlerts = new HashMap<Long, AlertMatch>();

    private Bundle mMatches;
    private List<String> mIndexes;
    /**
     * Section to scroll to when no competition filter is set, taken from the calendar result's
     * Index value.
     */
    private int mSectionNumber;
    private TextView mCompetitionName;
    private ImageView mCompetitionColor;
    private Competition mSelectedCompetition;

    public static void launch(Context context) {
        launch(context, null);
    }

    /**
     * A null index (as from launch(Context)) matches no section key, so scrolling falls back to
     * the calendar's own index.
     */
    public static void launch(Context context, String index) {
        final Intent intent = new Intent(context, CalendarMatchesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_calendar_matches);

        mAdapter = new MatchListAdapter(mOnAlertClickListener);
        mListView = (HeaderSectionSimpleListView) findViewById(R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new CalendarMatchItemClickListener(this));

        mCompetitionName = (TextView) findViewById(R.id.competition_name);
        mCompetitionColor = (ImageView) findViewById(R.id.competition_color);

        findViewById(R.id.competitions).setOnClickListener(new CompetitionChooserListener(this));
        findViewById(R.id.calendar_btn).setOnClickListener(new CalendarLaunchListener(this));

        final long applicationId = Long.parseLong(getString(R.string.application_id));
        final long teamId = Long.parseLong(getString(R.string.team_id));
        final Bundle args = BundleFactory.buildTeamArgs(applicationId, teamId, "pt", Mode.MODE_ONE);
        // Both requests go out together; whichever finishes first redraws with the data available
        // so far.
        loadRequest(WorkerType.GET_CALENDAR, args);
        loadRequest(WorkerType.GET_COMPETITIONS, new Bundle());
    }

    @Override
    protected void onUpClicked() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on every start; when nothing is stored a placeholder with id 0 and the footer
        // label selects all competitions.
        mSelectedCompetition = CompetitionPrefs.getMainCompetition(this);
        if (mSelectedCompetition == null) {
            mSelectedCompetition = new Competition(0, getString(R.string.calendar_footer_competitions), 0, 0);
        }
        updateUI();
        loadRequest(WorkerType.GET_MATCHES_ALERTS, new Bundle());
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle params) {
        switch (type) {
            case GET_CALENDAR:
                findViewById(R.id.progress).setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mIndexes = params.getStringArrayList("Indexes");
                mMatches = params.getBundle("result");
                // Only here are the list shown and the progress view hidden, so they stay as the
                // layout set them until the calendar loads.
                mSectionNumber = params.getInt("Index");
                updateUI();
                break;
            case GET_COMPETITIONS:
                mCompetitions = params.getParcelableArrayList("result");
                mCompetitionsMap.clear();
                if (mCompetitions != null) {
                    for (Competition competition : mCompetitions) {
                        mCompetitionsMap.put(competition.competitionId, competition);
                    }
                }
                updateUI();
                break;
            case GET_MATCHES_ALERTS:
                List<AlertMatch> result = params.getParcelableArrayList("result");
                if (result == null) {
                    result = new ArrayList<AlertMatch>();
                }
                mAlerts.clear();
                for (AlertMatch match : result) {
                    mAlerts.put(match.id, match);
                }
                mAdapter.setAlerts(mAlerts);
                break;
        }
    }

    /**
     * Rebuilds the list only when indexes, matches and competition are all present; otherwise it
     * does nothing, which is why early updateUI calls just refresh the footer.
     */
    private void updateData(List<String> indexes, Bundle matches, int position, Competition competition) {
        if (indexes != null && matches != null && competition != null) {
            // With a competition filter the default scroll target is the first section; with all
            // competitions it is the server-supplied position.
            int index = competition.competitionId != 0 ? 0 : position;
            final String extraIndex = getIntent().getStringExtra(EXTRA_INDEX);
            final List<Pair<String, List<Match>>> sections = new ArrayList<Pair<String, List<Match>>>();
            for (int i = 0; i < indexes.size(); i++) {
                String key = indexes.get(i);
                final List<Match> monthMatches = matches.getParcelableArrayList(key);
                // Keys are month strings in MM-yyyy form; "03-2014" becomes a header with the full
                // month name and the year.
                final String headerTitle = DateFormatter.format("MMMM yyyy", DateFormatter.parse("MM-yyyy", key));
                final List<Match> validMatches = new ArrayList<Match>();
                for (Match match : monthMatches) {
                    // A match is kept when the filter id is 0 or equals the match's competition
                    // id.
                    if (competition.competitionId != match.competitionId && competition.competitionId != 0) {
                        continue;
                    }
                    validMatches.add(match);
                }
                // Empty months are dropped, so section positions can differ from positions in
                // indexes; a match on the intent's key therefore stores the position in sections.
                if (!validMatches.isEmpty()) {
                    sections.add(Pair.create(headerTitle, validMatches));
                    if (TextUtils.equals(key, extraIndex)) {
                        index = sections.size() - 1;
                    }
                }
            }

            int scrollPosition = 0;
            // Each earlier section adds its matches plus one header row; with sections of 3 and 5
            // matches and index 2 the position is 4 + 6 = 10. The size check keeps an index past
            // the last section from reading beyond the list.
            for (int i = 0; i < index; i++) {
                if (i < sections.size()) {
                    Pair<String, List<Match>> m = sections.get(i);
                    scrollPosition += m.second.size() + 1;
                }
            }

            // All known competitions go to the adapter when showing everything, otherwise only the
            // selected one.
            final Map<Long, Competition> competitions = new HashMap<Long, Competition>();
            if (competition.competitionId == 0) {
                competitions.putAll(mCompetitionsMap);
            } else {
                competitions.put(competition.competitionId, competition);
            }
            mAdapter.addCompetitions(competitions);
            mAdapter.setSections(sections);

            mListView.setSelection(scrollPosition);
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle params) {
    }

    private void updateUI() {
        updateFooter();
        updateData(mIndexes, mMatches, mSectionNumber, mSelectedCompetition);
    }

    /**
     * Footer shows the selected name; id 0 uses the ic_competitions drawable, any other id an oval
     * filled with the competition's colour.
     */
    private void updateFooter() {
        mCompetitionName.setText(mSelectedCompetition.name);
        if (mSelectedCompetition.competitionId == 0) {
            mCompetitionColor.setBackgroundResource(R.drawable.ic_competitions);
        } else {
            final ShapeDrawable background = new ShapeDrawable(new OvalShape());
            background.getPaint().setColor(mSelectedCompetition.color);
            mCompetitionColor.setBackgroundDrawable(background);
        }
    }

    @Override
    public void onCompetitionSelected(Competition selectedCompetition) {
        CompetitionPrefs.saveCompetition(this, selectedCompetition);
        mSelectedCompetition = selectedCompetition;
        updateUI();
    }

    /**
     * Field initializers run at construction, so this listener exists before setContentView hands
     * it to the adapter.
     */
    private View.OnClickListener mOnAlertClickListener = new AlertButtonListener(this);

    @Override
    public void onChange(long matchId, boolean goal, boolean events, boolean lineups) {
        // All three flags off means no alert: the match is removed locally and unregistered;
        // otherwise it is stored and registered.
        if (!goal && !events && !lineups) {
            mAlerts.remove(matchId);
            final WorkerType type = WorkerType.UNREGISTER_MATCH_ALERT;
            final Bundle params = AlertBundles.newMatchBundle(matchId);
            loadRequest(type, params);
        } else {
            final AlertMatch alertMatch = new AlertMatch(matchId, goal, events, lineups);
            mAlerts.put(matchId, alertMatch);
            final WorkerType type = WorkerType.REGISTER_MATCH_ALERT;
            // Note the argument order here is lineups, events, goal, unlike this method's
            // parameters.
            final Bundle params = AlertBundles.newAlertBundle(matchId, lineups, events, goal);
            loadRequest(type, params);
        }
        // The adapter is updated right away, before the request completes, and is not rolled back
        // on error since onRequestFinishedError is empty.
        mAdapter.setAlerts(mAlerts);
    }
}
