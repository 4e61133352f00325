package com.galvimex.andfluminense.phone;

import android.content.Intent;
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
import com.galvimex.andfluminense.fragment.standings.CardsPage;
import com.galvimex.andfluminense.fragment.standings.StandingsPage;
import com.galvimex.andfluminense.fragment.standings.TopScorersPage;
import com.galvimex.andfluminense.helpers.CompetitionPrefs;
import com.galvimex.andfluminense.views.calendar.MonthGridView;
import com.galvimex.replacement.CalendarData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10 and J12: the calendar and standings pages that the match centre's footer buttons open. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void calendarShowsServerMatchDaysAndFollowsChosenCompetition() throws Exception {
        final CalendarActivity activity = open(R.id.calendar_btn);
        final Fragment calendar = activity.getSupportFragmentManager().findFragmentById(R.id.calendar_fragment);
        final ExpandableListView list = (ExpandableListView) calendar.getView().findViewById(R.id.list);
        AppHost.waitFor(() -> list.getExpandableListAdapter() != null && !shown(list).isEmpty());
        assertEquals(expected(0), shown(list));

        calendar.getView().findViewById(R.id.competitions).performClick();
        AppHost.pump();
        final DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ConfrontationFragment");
        final ListView choices = (ListView) dialog.getDialog().findViewById(R.id.list);
        assertEquals(4, choices.getCount());
        choices.performItemClick(null, 2, 2);
        AppHost.pump();
        assertEquals(103L, CompetitionPrefs.getMainCompetition(activity).competitionId);
        assertEquals("Copa Nacional", ((TextView) calendar.getView().findViewById(R.id.competition_name)).getText().toString());
        assertEquals(expected(103), shown(list));
    }

    @Test
    public void standingsShowServerRankingScorersAndCards() throws Exception {
        final CalendarActivity activity = open(R.id.standings_btn);
        assertTrue(activity.findViewById(R.id.standings_btn_content).isActivated());
        final Fragment standings = activity.getSupportFragmentManager().findFragmentById(R.id.standings_fragment);
        final ViewPager pager = (ViewPager) standings.getView().findViewById(R.id.pager);
        final List<List<String>> table = rows(standings, StandingsPage.class, R.id.label, R.id.points, R.id.played, R.id.won, R.id.draw, R.id.lost);
        final JSONArray ranking = CalendarData.ranking("102");
        assertEquals(ranking.length(), table.size());
        for (int i = 0; i < ranking.length(); i++) {
            final JSONObject row = ranking.getJSONObject(i);
            assertEquals(row.getString("team_name") + " " + row.getInt("points") + " " + row.getInt("played") + " "
                    + row.getInt("won") + " " + row.getInt("drawn") + " " + row.getInt("lost"), String.join(" ", table.get(i)));
        }

        ((RadioButton) standings.getView().findViewById(R.id.tab_2)).performClick();
        assertEquals(1, pager.getCurrentItem());
        final List<List<String>> scorers = rows(standings, TopScorersPage.class, R.id.label, R.id.goals);
        assertEquals(names(CalendarData.players("102", 3102, true), "goals"), scorers);

        pager.setCurrentItem(2);
        assertTrue(((RadioButton) standings.getView().findViewById(R.id.tab_3)).isChecked());
        assertEquals(names(CalendarData.players("102", 3102, false), "red_cards"), rows(standings, CardsPage.class, R.id.label, R.id.red_cards));
    }

    /** Opens the match centre from Home's drawer and taps one of its calendar buttons. */
    static CalendarActivity open(int button) {
        AppHost.server();
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.SlidingMenuItemClick(R.id.ribbon_menu_match);
        final MatchesActivity matches = AppHost.startNext();
        matches.findViewById(button).performClick();
        return AppHost.startNext();
    }

    /** The months shown with a tag (they open their matches): month to highlighted day to colour. */
    static Map<String, Map<Integer, Integer>> shown(ExpandableListView list) throws Exception {
        final Field colors = MonthGridView.class.getDeclaredField("mColors");
        colors.setAccessible(true);
        final ExpandableListAdapter adapter = list.getExpandableListAdapter();
        final Map<String, Map<Integer, Integer>> months = new TreeMap<String, Map<Integer, Integer>>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                final View row = adapter.getChildView(g, c, false, null, list);
                for (int id : new int[] {R.id.month_view1, R.id.month_view2, R.id.month_view3}) {
                    final View month = row.findViewById(id);
                    if (month.getTag() != null) {
                        final Map<Integer, Integer> days = new TreeMap<Integer, Integer>();
                        final int[] dayColors = (int[]) colors.get(month.findViewById(R.id.month_grid));
                        for (int day = 1; day < dayColors.length; day++) {
                            if (dayColors[day] != 0) {
                                days.put(day, dayColors[day]);
                            }
                        }
                        months.put((String) month.getTag(), days);
                    }
                }
            }
        }
        return months;
    }

    /** The server's match days of the team by month, of one competition or all (0), in their competition's colour. */
    static Map<String, Map<Integer, Integer>> expected(long cid) throws Exception {
        final JSONObject calendar = CalendarData.calendar(7, true, 0);
        final Map<String, Map<Integer, Integer>> months = new TreeMap<String, Map<Integer, Integer>>();
        for (int i = 0; i < calendar.getJSONArray("index").length(); i++) {
            final String key = calendar.getJSONArray("index").getString(i);
            final JSONArray matches = calendar.getJSONObject("flux").getJSONArray(key);
            for (int k = 0; k < matches.length(); k++) {
                final JSONObject match = matches.getJSONObject(k);
                if (cid == 0 || match.getLong("cid") == cid) {
                    final Calendar day = Calendar.getInstance();
                    day.setTimeInMillis(1000 * (match.getLong("date_time") > 0 ? match.getLong("date_time") : match.getLong("date")));
                    final String color = CalendarData.competition(match.getLong("cid")).getString("color");
                    months.computeIfAbsent(key, x -> new TreeMap<Integer, Integer>())
                            .put(day.get(Calendar.DATE), Integer.parseInt(color.substring(1), 16) | 0xFF000000);
                }
            }
        }
        return months;
    }

    /** The texts of the given views in each row of the standings' page of that class, once it has loaded. */
    private static List<List<String>> rows(Fragment standings, Class<?> page, int... ids) {
        final Fragment[] shown = new Fragment[1];
        AppHost.waitFor(() -> {
            for (Fragment f : standings.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null && ((ListView) f.getView().findViewById(R.id.list)).getCount() > 1) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        final ListView list = (ListView) shown[0].getView().findViewById(R.id.list);
        final List<List<String>> rows = new ArrayList<List<String>>();
        for (int i = 0; i < list.getCount() - 1; i++) {
            final View row = list.getAdapter().getView(i, null, list);
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.position)).getText().toString());
            final List<String> texts = new ArrayList<String>();
            for (int id : ids) {
                texts.add(((TextView) row.findViewById(id)).getText().toString());
            }
            rows.add(texts);
        }
        return rows;
    }

    private static List<List<String>> names(JSONArray players, String count) throws Exception {
        final List<List<String>> rows = new ArrayList<List<String>>();
        for (int i = 0; i < players.length(); i++) {
            final List<String> row = new ArrayList<String>();
            row.add(players.getJSONObject(i).getString("name"));
            row.add(String.valueOf(players.getJSONObject(i).getInt(count)));
            rows.add(row);
        }
        return rows;
    }
}
