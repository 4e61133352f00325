/*
 * The club site's feeds (squad, stadium, titles, idols, history) and the sports data feeds' team
 * seasons with their stats, from stubs/data/club.json. Season stats are computed from the
 * won/draw/lost counts.
 */
package com.galvimex.replacement;

import com.galvimex.replacement.ReplacementServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClubData {

    private ClubData() {
    }

    static void register(ReplacementServer s) throws Exception {
        final JSONObject club = StubData.load("club.json");
        s.route("www\\.clubsite\\.example", "GET", "/site/futebol/feed/mobile/json/(squad|stadium|titles|idols|history)/",
                (r, m) -> {
                    final Object feed = club.get(m.group(1));
                    return Response.json(new JSONObject().put("data", feed instanceof JSONArray ? feed : new JSONArray().put(feed)));
                });
        s.route("www\\.sportsdata\\.example", "GET", "/gsmsoccerexp/get_team_seasons/(\\d+)/(\\d+)/\\w+\\.ijson", (r, m) -> {
            final JSONArray seasons = new JSONArray();
            for (JSONObject season : CalendarData.list(club.getJSONArray("seasons"))) {
                if (m.group(1).equals(season.getString("app")) && m.group(2).equals(season.getString("team"))) {
                    seasons.put(new JSONObject().put("id", season.getLong("id")));
                }
            }
            return Response.json(new JSONObject().put("flux", seasons));
        });
        s.route("www\\.sportsdata\\.example", "GET", "/gsmsoccerexp/get_team_season_stats/(\\d+)/(\\d+)\\.ijson", (r, m) -> {
            final JSONArray stats = new JSONArray();
            for (JSONObject season : CalendarData.list(club.getJSONArray("seasons"))) {
                if (m.group(1).equals(season.getString("id")) && m.group(2).equals(season.getString("team"))) {
                    final int won = season.getInt("won"), draw = season.getInt("draw"), lost = season.getInt("lost");
                    final int matches = won + draw + lost;
                    stats.put(stat("num_matches", matches)).put(stat("won_percent", Math.round(100f * won / matches)))
                            .put(stat("draw_percent", Math.round(100f * draw / matches)))
                            .put(stat("lost_percent", Math.round(100f * lost / matches)));
                }
            }
            return Response.json(new JSONObject().put("flux", new JSONObject().put("stats", stats)));
        });
    }

    private static JSONObject stat(String name, int value) throws Exception {
        return new JSONObject().put("name", name).put("value", value);
    }
}
