/*
 * Opens CalendarActivity through the match centre's footer buttons and compares the calendar and
 * standings on screen with expectations built from CalendarData's JSON. Screen and data are
 * brought to one comparable form: shown() and expected() both give month to day to colour maps,
 * and rows() and server() both give lists of "rank value value" strings, so a single assertEquals
 * covers a whole page. open() and months() are package-visible and CalendarMatchesActivityTest
 * reuses them to reach the same calendar. A last test calls the two requests' parse methods
 * directly on small JSON texts.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.fragment.CalendarFragment;
import com.galvimex.andfluminense.fragment.standings.CardsPage;
import com.galvimex.andfluminense.fragment.standings.StandingsPage;
import com.galvimex.andfluminense.fragment.standings.TopScorersPage;
import com.galvimex.andfluminense.helpers.CompetitionPrefs;
import com.galvimex.andfluminense.views.calendar.MonthGridView;
import com.galvimex.gsm.request.SeasonRanksRequest;
import com.galvimex.gsm.request.TeamCalendarRequest;
import com.galvimex.replacement.CalendarData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar and standings pages that the match centre's footer buttons open. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void calendarShowsServerMatchDaysAndFollowsChosenCompetition() throws Exception {
        final CalendarActivity activity = open(R.id.calendar_btn);
        final Fragment calendar = activity.getSupportFragmentManager().findFragmentById(R.id.calendar_fragment);
        final ExpandableListView list = (ExpandableListView) calendar.getView().findViewById(R.id.list);
        // The month views fill in after the server answers, so the check waits until at least one
        // month shows a highlighted day.
        AppHost.waitFor(() -> !shown(list).isEmpty());
        // Competition 0 in expected() means every competition, the state before one is chosen.
        assertEquals(expected(0), shown(list));

        calendar.getView().findViewById(R.id.competitions).performClick();
        // Lets the dialog fragment's transaction run so findFragmentByTag can find it.
        AppHost.pump();
        final DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ConfrontationFragment");
        final ListView choices = (ListView) dialog.getDialog().findViewById(R.id.list);
        assertEquals(4, choices.getCount());
        // Picks the entry at position 2, the third of the four; afterwards the stored main
        // competition is 103 and the list keeps only that competition's days.
        choices.performItemClick(null, 2, 2);
        AppHost.pump();
        assertEquals(103L, CompetitionPrefs.getMainCompetition(activity).competitionId);
        assertEquals("Copa Nacional", ((TextView) calendar.getView().findViewById(R.id.competition_name)).getText().toString());
        assertEquals(expected(103), shown(list));
    }

    @Test
    public void monthOnScreenRedrawsItsDaysAndAnAnswerWithoutMatchesEmptiesTheList() {
        final CalendarActivity activity = open(R.id.calendar_btn);
        final CalendarFragment calendar = (CalendarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.calendar_fragment);
        final ExpandableListView list = (ExpandableListView) calendar.getView().findViewById(R.id.list);
        // More than one child means at least one row below the first is laid out, so the loop
        // below has a month grid to find.
        AppHost.waitFor(() -> list.getChildCount() > 1);
        MonthGridView grid = null;
        // Children without a month grid return null, so the loop stops at the first child that has
        // one.
        for (int i = 0; grid == null && i < list.getChildCount(); i++) {
            grid = (MonthGridView) list.getChildAt(i).findViewById(R.id.month_grid);
        }
        // Clears the invalidated flag first, so the check below sees only the invalidation caused
        // by setHighlightDays.
        shadowOf(grid).clearWasInvalidated();
        grid.setHighlightDays(Collections.singletonMap(3, Color.RED));
        assertTrue(shadowOf(grid).wasInvalidated());

        final Bundle answer = new Bundle();
        answer.putStringArrayList("Indexes", new ArrayList<String>(Collections.singletonList("03-2026")));
        // A successful answer that names one month and has no result bundle stands for a reply
        // without matches; the list must then have no groups at all.
        calendar.onRequestFinishedSuccess(WorkerType.GET_CALENDAR, answer);
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void standingsShowServerRankingScorersAndCards() throws Exception {
        final CalendarActivity activity = open(R.id.standings_btn);
        // The footer button's content is activated to show which page is open.
        assertTrue(activity.findViewById(R.id.standings_btn_content).isActivated());
        final Fragment standings = activity.getSupportFragmentManager().findFragmentById(R.id.standings_fragment);
        final ViewPager pager = (ViewPager) standings.getView().findViewById(R.id.pager);
        assertEquals(server(CalendarData.ranking("102"), "team_name", "points", "played", "won", "drawn", "lost"),
                rows(standings, StandingsPage.class, R.id.label, R.id.points, R.id.played, R.id.won, R.id.draw, R.id.lost));

        ((RadioButton) standings.getView().findViewById(R.id.tab_2)).performClick();
        // Tapping the second tab moves the pager to index 1, and setting the pager to 2 must check
        // the third tab, so tabs and pager follow each other both ways.
        assertEquals(1, pager.getCurrentItem());
        // The scorers use the true variant of CalendarData.players and the cards the false
        // variant.
        assertEquals(server(CalendarData.players("102", 3102, true), "name", "goals"),
                rows(standings, TopScorersPage.class, R.id.label, R.id.goals));
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) standings.getView().findViewById(R.id.tab_3)).isChecked());
        assertEquals(server(CalendarData.players("102", 3102, false), "name", "yellow_cards", "red_cards", "played"),
                rows(standings, CardsPage.class, R.id.label, R.id.yellow_cards, R.id.red_cards, R.id.played));
    }

    /** Digits of the device language (here Arabic) stay out of the scorers' address. */
    @Test
    @Config(qualifiers = "ar")
    public void scorersShowWhenTheDeviceWritesArabicDigits() throws Exception {
        final CalendarActivity activity = open(R.id.standings_btn);
        final Fragment standings = activity.getSupportFragmentManager().findFragmentById(R.id.standings_fragment);
        ((RadioButton) standings.getView().findViewById(R.id.tab_2)).performClick();
        // Same expectation as in the default locale: the rows must match although the device
        // language writes other digits.
        assertEquals(server(CalendarData.players("102", 3102, true), "name", "goals"),
                rows(standings, TopScorersPage.class, R.id.label, R.id.goals));
    }

    /** A list that the index names and the feed leaves out (an empty flux comes as an empty array) is an empty list. */
    @Test
    public void calendarAndRankingKeepTheListsTheirFeedLeavesOut() throws Exception {
        AppHost.server();
        final Context context = RuntimeEnvironment.getApplication();
        final Bundle calendar = new TeamCalendarRequest(context)
                .parse("{\"index\":[\"03-2015\"],\"flux\":[],\"current_index\":0}", new Bundle());
        // The month named in the index is kept even though the flux array holds nothing for it.
        assertEquals(Arrays.asList("03-2015"), calendar.getStringArrayList("Indexes"));
        // The result bundle holds an empty list under that month's key rather than no key.
        assertEquals(0, calendar.getBundle("result").getParcelableArrayList("03-2015").size());
        // Read with a default of -1, so a missing Index fails the check instead of passing as 0.
        assertEquals(0, calendar.getInt("Index", -1));

        final JSONObject ranks = new JSONObject().put("index", new JSONArray(Arrays.asList("all", "home")))
                .put("flux", new JSONObject().put("all", CalendarData.ranking("102")));
        final Bundle ranking = new SeasonRanksRequest(context).parse(ranks.toString(), new Bundle());
        assertEquals(CalendarData.ranking("102").length(), ranking.getParcelableArrayList("all").size());
        assertEquals(0, ranking.getParcelableArrayList("home").size());
    }

    /** Opens the match centre from Home's drawer and taps one of its calendar buttons. */
    static CalendarActivity open(int button) {
        // Called here so every caller of open(), including the matches test, gets the server set
        // up before Home starts.
        AppHost.server();
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.SlidingMenuItemClick(R.id.ribbon_menu_match);
        final MatchesActivity matches = AppHost.startNext();
        // The button decides which page CalendarActivity opens; startNext builds that activity.
        matches.findViewById(button).performClick();
        return AppHost.startNext();
    }

    /** The month views that carry a tag (they open their matches), by tag. */
    static Map<String, View> months(ExpandableListView list) {
        final ExpandableListAdapter adapter = list.getExpandableListAdapter();
        final Map<String, View> months = new TreeMap<String, View>();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                final View row = adapter.getChildView(g, c, false, null, list);
                for (int id : new int[] {R.id.month_view1, R.id.month_view2, R.id.month_view3}) {
                    // Only month views with a tag are kept; the tag is the month key and becomes
                    // the map key, and a later view with the same tag replaces an earlier one.
                    if (row.findViewById(id).getTag() != null) {
                        months.put((String) row.findViewById(id).getTag(), row.findViewById(id));
                    }
                }
            }
        }
        return months;
    }

    /** The months shown with a tag: month to highlighted day to colour. */
    private static Map<String, Map<Integer, Integer>> shown(ExpandableListView list) throws Exception {
        // Reads MonthGridView's private mColors array by reflection, the same colours the grid
        // draws.
        final Field colors = MonthGridView.class.getDeclaredField("mColors");
        colors.setAccessible(true);
        final Map<String, Map<Integer, Integer>> shown = new TreeMap<String, Map<Integer, Integer>>();
        for (Map.Entry<String, View> month : months(list).entrySet()) {
            final int[] dayColors = (int[]) colors.get(month.getValue().findViewById(R.id.month_grid));
            final Map<Integer, Integer> days = new TreeMap<Integer, Integer>();
            // Indexed by day of month, so index 0 is skipped; a colour of 0 means the day is not
            // highlighted, e.g. a red index 3 alone gives {3=red}.
            for (int day = 1; day < dayColors.length; day++) {
                if (dayColors[day] != 0) {
                    days.put(day, dayColors[day]);
                }
            }
            shown.put(month.getKey(), days);
        }
        return shown;
    }

    /** The server's match days of the team by month, of one competition or all (0), in their competition's colour. */
    private static Map<String, Map<Integer, Integer>> expected(long cid) throws Exception {
        // The same calendar data the server is expected to send, so the map matches the screen
        // when parsing and drawing are right.
        final JSONObject calendar = CalendarData.calendar(7, true, 0);
        final Map<String, Map<Integer, Integer>> months = new TreeMap<String, Map<Integer, Integer>>();
        for (int i = 0; i < calendar.getJSONArray("index").length(); i++) {
            final String key = calendar.getJSONArray("index").getString(i);
            for (JSONObject match : CalendarData.list(calendar.getJSONObject("flux").getJSONArray(key))) {
                final Calendar day = Calendar.getInstance();
                // Dates come in seconds, so they are multiplied by 1000; the long from getLong
                // keeps the product from overflowing, and the day is taken in the default time
                // zone.
                day.setTimeInMillis(1000 * match.getLong("date"));
                final String color = CalendarData.competition(match.getLong("cid")).getString("color");
                if (cid == 0 || match.getLong("cid") == cid) {
                    // A later match on the same day overwrites the earlier one's colour; months
                    // with no passing match get no entry.
                    months.computeIfAbsent(key, x -> new TreeMap<Integer, Integer>())
                            .put(day.get(Calendar.DATE), Integer.parseInt(color.substring(1), 16) | 0xFF000000);
                }
            }
        }
        return months;
    }

    /** The texts of the given views in each row of the standings' page of that class, once it has loaded. */
    private static List<String> rows(Fragment standings, Class<?> page, int... ids) {
        // One-element array so the lambda, which may only capture effectively final variables, can
        // store the list it finds.
        final ListView[] shown = new ListView[1];
        AppHost.waitFor(() -> {
            for (Fragment f : standings.getChildFragmentManager().getFragments()) {
                // A list only counts once it has more than one item, since the last item is left
                // out below; if several pages of the class qualify, the last one wins.
                if (page.isInstance(f) && f.getView() != null && ((ListView) f.getView().findViewById(R.id.list)).getCount() > 1) {
                    shown[0] = (ListView) f.getView().findViewById(R.id.list);
                }
            }
            return shown[0] != null;
        });
        final List<String> rows = new ArrayList<String>();
        // Stops one short of the count, so the last adapter item is never read.
        for (int i = 0; i < shown[0].getCount() - 1; i++) {
            final View row = shown[0].getAdapter().getView(i, null, shown[0]);
            // Each row starts with its position text, then the texts of the given views, all
            // separated by single spaces.
            String texts = ((TextView) row.findViewById(R.id.position)).getText().toString();
            for (int id : ids) {
                texts += " " + ((TextView) row.findViewById(id)).getText();
            }
            rows.add(texts);
        }
        return rows;
    }

    /** The rank and the given values of each entry of the server's answer. */
    private static List<String> server(JSONArray entries, String... keys) throws Exception {
        final List<String> rows = new ArrayList<String>();
        for (int i = 0; i < entries.length(); i++) {
            // Rank i + 1 matches the position text of the same row, e.g. the first entry gives "1
            // " followed by its values.
            String row = String.valueOf(i + 1);
            for (String key : keys) {
                row += " " + entries.getJSONObject(i).getString(key);
            }
            rows.add(row);
        }
        return rows;
    }
}
