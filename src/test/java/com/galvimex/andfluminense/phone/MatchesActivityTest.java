/*
 * Robolectric tests of the match centre, opened from the previous or next card on home. Expected
 * values are read with json() from the same server URLs the app requests, so each check compares a
 * page with the data behind it. page() switches tabs the way a user does and returns the page's
 * fragment. refreshes() moves the main looper's clock forward and waits for the page to ask again.
 * Two tests check PlayerPosItemView and HeadToHeadRequest on their own, without opening a screen.
 */
package com.galvimex.andfluminense.phone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.fragment.ConfrontationFragment;
import com.galvimex.andfluminense.fragment.CountDownFragment;
import com.galvimex.andfluminense.fragment.LineUpsFragment;
import com.galvimex.andfluminense.fragment.StatsFragment;
import com.galvimex.andfluminense.fragment.TimeLineFragment;
import com.galvimex.andfluminense.views.PlayerPosItemView;
import com.galvimex.gsm.bo.LineupPlayer;
import com.galvimex.gsm.request.HeadToHeadRequest;
import com.galvimex.replacement.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's previous/next cards open the match centre, whose pages show the server's data for that match. */
@RunWith(RobolectricTestRunner.class)
public class MatchesActivityTest {

    /**
     * Feed holding the previous ("prev") and next ("next") match. Card 0 opens prev and card 1
     * opens next.
     */
    private static final String PREV_NEXT = "http://sportsfeed.example/gsmsoccerexp/get_prevnextmatch_by_team/7/13/pt.ijson";

    @Test
    public void liveCardShowsTimelineLineupsHeadToHeadAndStatsOfItsMatch() throws Exception {
        final ReplacementServer server = AppHost.server();
        final JSONObject match = json(PREV_NEXT).getJSONObject("flux").getJSONObject("prev");
        // The test depends on the previous match being live, so the match centre opens on its
        // timeline.
        assertEquals("live", match.getString("status"));
        final long id = match.getLong("id");
        final MatchesActivity activity = openCard(0);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

        // Tab 0 means the first page, which is shown without clicking a header.
        final TimeLineFragment timeline = page(activity, pager, 0, 0);
        final AdapterView<?> events = (AdapterView<?>) timeline.getView().findViewById(R.id.lv_timeline);
        AppHost.waitFor(() -> events.getAdapter().getCount() > 0);
        final JSONArray expected = json("http://www.sportsfeed.example/gsmsoccerexp/match_sheet_timeline/" + id + "/pt/1.ijson")
                .getJSONArray("flux");
        final List<String> rows = rows(events);
        assertEquals(expected.length(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            final JSONObject event = expected.getJSONObject(i);
            // Each row must start with "<minute>' " and end with the event's person, or with its
            // content when it has no person.
            final String text = event.has("person") ? event.getString("person") : event.getString("content");
            assertTrue(rows.get(i), rows.get(i).startsWith(event.getInt("minute") + "' ") && rows.get(i).endsWith(" " + text));
        }
        // The timeline asks again after five seconds. The dot is escaped because the path is a
        // regular expression.
        refreshes(server, "www.sportsfeed.example", ".*/match_sheet_timeline/" + id + "/pt/1\\.ijson", 5);

        final LineUpsFragment lineups = page(activity, pager, R.id.match_tab_lineups, 1);
        final ExpandableListView players = (ExpandableListView) lineups.getView().findViewById(R.id.expandableListView);
        // Waits for more than four player rows in group 0.
        AppHost.waitFor(() -> players.getExpandableListAdapter().getChildrenCount(0) > 4);
        final JSONArray lineup = json("http://www.sportsdata.example/gsmsoccerexp/match_sheet_lineup/" + id + "/pt.ijson")
                .getJSONObject("flux").getJSONArray("Lineup");
        // Rows 13 and 14 together give five texts: the goalkeeper header, the two team names, and
        // the names of the first lineup entry's two players.
        assertEquals(Arrays.asList(activity.getString(R.string.lineup_goalkeeper_header), match.getString("team1_name"),
                match.getString("team2_name"), lineup.getJSONObject(0).getJSONObject("t1").getString("name"),
                lineup.getJSONObject(0).getJSONObject("t2").getString("name")), children(players, 13, 15));
        // lineups that come again are laid out afresh, not added to the ones shown
        final int rowCount = players.getExpandableListAdapter().getChildrenCount(0);
        final List<String> shown = children(players, 0, rowCount);
        // \w+ matches any language segment, so loads in any language are counted.
        final String lineupPath = "/gsmsoccerexp/match_sheet_lineup/" + id + "/\\w+\\.ijson";
        final int lineupLoads = server.requestsTo("www.sportsdata.example", lineupPath).size();
        lineups.refresh();
        AppHost.waitFor(() -> server.requestsTo("www.sportsdata.example", lineupPath).size() > lineupLoads);
        // Lets the new answer be drawn before the rows are counted and compared again.
        AppHost.settle(1000);
        assertEquals(rowCount, players.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(shown, children(players, 0, rowCount));

        final ConfrontationFragment confrontation = page(activity, pager, R.id.match_tab_confrontation, 2);
        final ExpandableListView meetings = (ExpandableListView) confrontation.getView().findViewById(R.id.list);
        AppHost.waitFor(() -> meetings.getExpandableListAdapter().getGroupCount() > 0);
        final JSONObject h2h = json("http://www.sportsdata.example/gsmsoccerexp/get_team_head_to_head/"
                + match.getLong("team1_id") + "/" + match.getLong("team2_id") + ".ijson").getJSONObject("flux");
        final JSONObject last = h2h.getJSONArray("events").getJSONObject(0);
        // The first meeting in the events array appears as the first group, with both names and
        // both scores.
        final List<String> group = AppHost.texts(meetings.getExpandableListAdapter().getGroupView(0, false, null, meetings));
        assertTrue(group.toString(), group.containsAll(Arrays.asList(last.getString("team1_name"), last.getString("team2_name"),
                last.getString("team1_score"), last.getString("team2_score"))));
        final JSONObject played = h2h.getJSONArray("table").getJSONObject(0);
        // The played row shows team 1's value, the label, and team 2's value, in that order.
        assertEquals(Arrays.asList(played.getString("t1"), activity.getString(R.string.md_conf_game_played), played.getString("t2")),
                AppHost.texts(confrontation.getView().findViewById(R.id.matches)));

        final StatsFragment stats = page(activity, pager, R.id.match_tab_stats, 3);
        final AdapterView<?> grid = (AdapterView<?>) stats.getView().findViewById(R.id.grid);
        AppHost.waitFor(() -> grid.getAdapter().getCount() == 6);
        final JSONArray sides = json("http://www.sportsfeed.example/gsmsoccerexp/match_sheet_stats/" + id + ".ijson")
                .getJSONArray("flux");
        // The first stats row reads "<corners of side 0> <corners of side 1> <label>".
        assertEquals(sides.getJSONObject(0).getInt("corners") + " " + sides.getJSONObject(1).getInt("corners") + " "
                + activity.getString(R.string.match_stats_corners), rows(grid).get(0));
        // The stats page asks again after thirty seconds.
        refreshes(server, "www.sportsfeed.example", ".*/match_sheet_stats/" + id + "\\.ijson", 30);
    }

    @Test
    public void nextCardCountsDownAndDrawerOpensLiveMatch() throws Exception {
        AppHost.server();
        final JSONObject next = json(PREV_NEXT).getJSONObject("flux").getJSONObject("next");
        final MatchesActivity activity = openCard(1);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        final View countdown = ((CountDownFragment) page(activity, pager, 0, 0)).getView();
        // Seconds left until kick-off: date_time is in seconds and currentTimeMillis in
        // milliseconds. For example, 100000 seconds left shows as 1 day, 3 hours, 46 minutes and
        // 40 seconds: (1*24+3)*60+46 = 1666, and 1666*60+40 = 100000.
        final long left = (next.getLong("date_time") * 1000 - System.currentTimeMillis()) / 1000;
        final long shown = ((number(countdown, R.id.day) * 24 + number(countdown, R.id.hour)) * 60
                + number(countdown, R.id.minute)) * 60 + number(countdown, R.id.second);
        // Allows two seconds of drift, and requires more than a day so the day field holds a count
        // of at least one.
        assertTrue(shown + " vs " + left, Math.abs(shown - left) <= 2 && left > 86400);
        assertEquals(2, ((TextView) countdown.findViewById(R.id.day)).getText().length());

        // Starts another match centre through the drawer route. Its first page is the live match's
        // timeline.
        MatchesActivity.launchWithDrawer(activity);
        final MatchesActivity drawer = AppHost.startNext();
        final ViewPager livePager = (ViewPager) drawer.findViewById(R.id.pager);
        AppHost.waitFor(() -> livePager.getAdapter() != null);
        assertTrue(page(drawer, livePager, 0, 0) instanceof TimeLineFragment);
    }

    @Test
    public void timelineThatFailsToLoadStopsTheSpinner() {
        final ReplacementServer server = AppHost.server();
        // The failing path is set before the card is opened, so the timeline's first load fails.
        server.failing.add(".*/match_sheet_timeline/.*");
        try {
            final MatchesActivity activity = openCard(0);
            final TimeLineFragment timeline = page(activity, (ViewPager) activity.findViewById(R.id.pager), 0, 0);
            final ViewSwitcher switcher = (ViewSwitcher) timeline.getView().findViewById(R.id.viewSwitcher);
            // The switcher shows its second child once the failed load is handled.
            AppHost.waitFor(() -> switcher.getDisplayedChild() == 1);
        } finally {
            server.failing.clear();
        }
    }

    @Test
    public void pinOfAPlayerWithoutShirtNumberShowsNoNumber() throws Exception {
        final PlayerPosItemView pin = new PlayerPosItemView(RuntimeEnvironment.getApplication(), true);
        // An empty "number" string gives a pin with an empty position text.
        pin.setPlayerDatas(new LineupPlayer(new JSONObject().put("name", "Keno Dias").put("number", "")));
        assertEquals("", ((TextView) pin.findViewById(R.id.position)).getText().toString());
    }

    /** Two teams that never met: the feed sends its empty flux as an empty array. No screen tells this from a failure. */
    @Test
    public void headToHeadOfTeamsThatNeverMetParsesAsNoMeetings() throws Exception {
        // Parsing into a fresh Bundle. An empty flux array leaves the bundle empty.
        final Bundle result = new HeadToHeadRequest(RuntimeEnvironment.getApplication())
                .parse(new JSONObject("{\"index\":[],\"flux\":[]}"), new Bundle());
        assertTrue(result.isEmpty());
    }

    private static MatchesActivity openCard(int index) {
        // Does not prepare the server: callers call AppHost.server() first.
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        final ViewPager cards = (ViewPager) home.findViewById(R.id.container_home_prev_next_match).findViewById(R.id.pager);
        // Both cards must be attached before one is clicked.
        AppHost.waitFor(() -> cards.getChildCount() == 2);
        ((Fragment) cards.getAdapter().instantiateItem(cards, index)).getView().performClick();
        return AppHost.startNext();
    }

    /** Shows a page the way the user does, by its header button (none for the first page). */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MatchesActivity activity, ViewPager pager, int tab, int index) {
        if (tab != 0) {
            // Clicks the header button for pages after the first.
            activity.findViewById(tab).performClick();
        }
        // Lets the pager apply the switch before its current item is checked.
        AppHost.pump();
        assertEquals(index, pager.getCurrentItem());
        // Returns the fragment already made for that page, cast to the caller's type.
        return (T) pager.getAdapter().instantiateItem(pager, index);
    }

    /** The page asks the server again once the period has passed. */
    private static void refreshes(ReplacementServer server, String host, String path, int seconds) {
        final int before = server.requestsTo(host, path).size();
        // Runs the main looper's delayed work for the given time, which includes the page's next
        // scheduled reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        AppHost.waitFor(() -> server.requestsTo(host, path).size() > before);
    }

    /**
     * One string per adapter row, built from a new view for each row, with its texts joined by
     * single spaces.
     */
    private static List<String> rows(AdapterView<?> list) {
        final List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.join(" ", AppHost.texts(list.getAdapter().getView(i, null, list))));
        }
        return rows;
    }

    /**
     * Texts of group 0's children from index from up to, but not including, index to, all in one
     * list.
     */
    private static List<String> children(ExpandableListView list, int from, int to) {
        final ExpandableListAdapter adapter = list.getExpandableListAdapter();
        final List<String> texts = new ArrayList<String>();
        for (int i = from; i < to; i++) {
            texts.addAll(AppHost.texts(adapter.getChildView(0, i, false, null, list)));
        }
        return texts;
    }

    /**
     * Throws NumberFormatException if the field's text is not a whole number.
     */
    private static long number(View view, int id) {
        return Long.parseLong(((TextView) view.findViewById(id)).getText().toString());
    }

    private static JSONObject json(String url) throws Exception {
        // The \A delimiter makes next() return the whole stream as one token.
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }
}
