/*
 * The sports data feeds' (www.sportsdata.example, www.sportsfeed.example) team calendar,
 * competitions, and each competition's ranking, scorers and bookings, computed from
 * stubs/data/calendar.json; the calendar also holds the match centre's matches (MatchData).
 * Times are UTC; a match with a score is played.
 */
package com.galvimex.replacement;

import com.galvimex.replacement.ReplacementServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public final class CalendarData {

    private static JSONObject sData;

    private CalendarData() {
    }

    static void register(ReplacementServer s) throws Exception {
        sData = StubData.load("calendar.json");
        s.route("www\\.sportsdata\\.example", "GET",
                "/gsmsoccerexp/team_monthly_calendar/(\\d+)/(\\d+)/(\\w+)/(\\d+)/(\\d+)\\.ijson", (r, m) -> {
                    if (!"13".equals(m.group(1))) {
                        return Response.status(404);
                    }
                    return Response.json(calendar(Long.parseLong(m.group(2)), "1".equals(m.group(4)),
                            Long.parseLong(m.group(5))));
                });
        s.route("www\\.sportsfeed\\.example", "GET", "/gsmsoccerexp/club_list_comps/704/\\w+/\\d+/\\d+\\.ijson",
                (r, m) -> {
                    final List<JSONObject> list = list(sData.getJSONArray("competitions"));
                    Collections.sort(list, Comparator.comparingInt(c -> c.optInt("display_order")));
                    return Response.json(new JSONObject().put("flux", new JSONArray(list)));
                });
        s.route("www\\.sportsdata\\.example", "GET",
                "/gsmsoccerexp/get_season_ranks_comp/(\\d+)/(\\d+)/(\\d+)/0/0/\\w+/\\d\\.ijson", (r, m) -> {
                    final JSONArray table = "1".equals(m.group(2)) ? ranking(m.group(1)) : new JSONArray();
                    final JSONObject answer = new JSONObject().put("index", new JSONArray()).put("flux", new JSONObject());
                    if (table.length() > 0) {
                        final List<JSONObject> rows = list(table);
                        answer.getJSONArray("index").put("all");
                        answer.getJSONObject("flux").put("all", new JSONArray(
                                "1".equals(m.group(3)) ? rows : rows.subList(0, Math.min(5, rows.size()))));
                    }
                    return Response.json(answer);
                });
        s.route("www\\.sportsdata\\.example", "GET", "/gsmsoccerexp/get_(scorer|booking)_ranks/(\\d+)/(\\d+)\\.ijson",
                (r, m) -> Response.json(new JSONObject().put("flux",
                        players(m.group(2), Long.parseLong(m.group(3)), "scorer".equals(m.group(1))))));
    }

    static String team(long id) throws Exception {
        return sData.getJSONObject("teams").optString(String.valueOf(id));
    }

    public static JSONObject competition(long cid) throws Exception {
        for (JSONObject c : list(sData.getJSONArray("competitions"))) {
            if (c.optLong("cid") == cid) {
                return c;
            }
        }
        return null;
    }

    /**
     * All the team's matches, oldest first, with the keys of the feed (gsm.bo.Match): the season's,
     * placed by days from today (UTC), and the match centre's (MatchData).
     */
    public static List<JSONObject> matches() throws Exception {
        final long now = System.currentTimeMillis();
        final long today = now / 1000 - Math.floorMod(now / 1000, 86400L);
        final List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject raw : list(sData.getJSONArray("matches"))) {
            final long day = today + raw.getLong("day") * 86400L;
            final String[] time = raw.optString("time", "").split(":");
            final String score = raw.optString("score", null);
            final JSONObject match = new JSONObject().put("id", raw.getLong("id")).put("cid", raw.getLong("cid"))
                    .put("comp_name", competition(raw.getLong("cid")).getString("comp_name"))
                    .put("status", score != null ? "played" : "fixture").put("live_status", "")
                    .put("date_time", time.length < 2 ? 0 : day + Long.parseLong(time[0]) * 3600 + Long.parseLong(time[1]) * 60);
            // The match's date carries the kick-off when it is known, else midday of its day.
            match.put("date", match.getLong("date_time") > 0 ? match.getLong("date_time") : day + 43200);
            for (int side = 1; side <= 2; side++) {
                final long id = raw.getLong("t" + side);
                match.put("team" + side + "_id", id).put("team" + side + "_name", team(id)).put("team" + side + "_logo", 1)
                        .put("team" + side + "_score", score != null ? Integer.parseInt(score.split("-")[side - 1]) : 0);
            }
            result.add(match);
        }
        for (JSONObject raw : list(MatchData.sData.getJSONArray("matches"))) {
            result.add(MatchData.match(raw, now));
        }
        Collections.sort(result, Comparator.comparingLong(o -> o.optLong("date")));
        return result;
    }

    /**
     * The team's matches by month ("MM-yyyy"), oldest month first or newest first (order 1), of one
     * competition or all (0). The current index is the month of the first match not yet played.
     */
    public static JSONObject calendar(long teamId, boolean newestFirst, long cid) throws Exception {
        final SimpleDateFormat month = new SimpleDateFormat("MM-yyyy");
        month.setTimeZone(TimeZone.getTimeZone("UTC"));
        final Map<String, JSONArray> months = new LinkedHashMap<String, JSONArray>();
        String current = null;
        for (JSONObject match : matches()) {
            if ((match.getLong("team1_id") != teamId && match.getLong("team2_id") != teamId)
                    || (cid != 0 && match.getLong("cid") != cid)) {
                continue;
            }
            final String key = month.format(match.getLong("date") * 1000);
            if (!months.containsKey(key)) {
                months.put(key, new JSONArray());
            }
            months.get(key).put(match);
            if (current == null && !"played".equals(match.getString("status"))) {
                current = key;
            }
        }
        final List<String> index = new ArrayList<String>(months.keySet());
        if (newestFirst) {
            Collections.reverse(index);
        }
        return new JSONObject().put("index", new JSONArray(index)).put("flux", new JSONObject(months))
                .put("current_index", current != null ? index.indexOf(current) : Math.max(0, index.size() - 1));
    }

    /** A competition's table, most points first, then most wins; empty when it has none. */
    public static JSONArray ranking(String cid) throws Exception {
        final JSONArray rows = sData.getJSONObject("ranks").optJSONArray(cid);
        final List<JSONObject> table = new ArrayList<JSONObject>();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            final JSONArray row = rows.getJSONArray(i);
            table.add(new JSONObject().put("team_id", row.getLong(0)).put("team_name", team(row.getLong(0)))
                    .put("played", row.getInt(1)).put("won", row.getInt(2)).put("drawn", row.getInt(3))
                    .put("lost", row.getInt(4)).put("points", 3 * row.getInt(2) + row.getInt(3)));
        }
        Collections.sort(table, Comparator.comparingInt((JSONObject o) -> -o.optInt("points"))
                .thenComparingInt(o -> -o.optInt("won")).thenComparing(o -> o.optString("team_name")));
        return new JSONArray(table);
    }

    /** Scorers (most goals first) or bookings (most red, then yellow cards first) of a competition's season. */
    public static JSONArray players(String cid, long sid, boolean scorers) throws Exception {
        final JSONArray rows = sData.getJSONObject("players").optJSONArray(cid);
        final JSONObject competition = competition(Long.parseLong(cid));
        final List<JSONObject> result = new ArrayList<JSONObject>();
        if (rows == null || competition.getLong("sid") != sid) {
            return new JSONArray();
        }
        for (int i = 0; i < rows.length(); i++) {
            final JSONArray row = rows.getJSONArray(i);
            if (scorers ? row.getInt(2) > 0 : row.getInt(3) + row.getInt(4) > 0) {
                result.add(new JSONObject().put("team_id", row.getLong(0)).put("name", row.getString(1))
                        .put("goals", row.getInt(2)).put("yellow_cards", row.getInt(3))
                        .put("red_cards", row.getInt(4)).put("played", row.getInt(5)));
            }
        }
        Collections.sort(result, scorers ? Comparator.comparingInt((JSONObject o) -> -o.optInt("goals"))
                : Comparator.comparingInt((JSONObject o) -> -o.optInt("red_cards"))
                        .thenComparingInt(o -> -o.optInt("yellow_cards")));
        return new JSONArray(result);
    }

    public static List<JSONObject> list(JSONArray array) throws Exception {
        final List<JSONObject> result = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            result.add(array.getJSONObject(i));
        }
        return result;
    }
}
