/*
 * The sports data feeds' match centre (stubs/data/matches.json): matches placed from the server's
 * start ("kickoff" in minutes) with their timelines, line-ups and stats; status, score and live
 * minute follow from the clock and the timeline. The previous and next match, the head-to-head and
 * the line-ups are answered from all the team's matches (CalendarData.matches, which holds these too).
 */
package com.galvimex.replacement;

import com.galvimex.replacement.ReplacementServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MatchData {

    static JSONObject sData;
    /** The server's start (seconds), from which the kick-offs are placed. */
    private static long sStart;

    private MatchData() {
    }

    static void register(ReplacementServer s) throws Exception {
        sData = StubData.load("matches.json");
        sStart = System.currentTimeMillis() / 1000L;
        s.route("sportsfeed\\.example", "GET", "/gsmsoccerexp/get_prevnextmatch_by_team/(\\d+)/13/pt\\.ijson", (r, m) -> {
            JSONObject prev = null;
            JSONObject next = null;
            for (JSONObject match : CalendarData.matches()) {
                if (!plays(match, Long.parseLong(m.group(1)))) {
                    continue;
                }
                final boolean started = !"fixture".equals(match.getString("status"));
                if (started && (prev == null || match.getLong("date") > prev.getLong("date"))) {
                    prev = match;
                } else if (!started && (next == null || match.getLong("date") < next.getLong("date"))) {
                    next = match;
                }
            }
            return Response.json(new JSONObject().put("flux", new JSONObject().put("prev", prev).put("next", next)));
        });
        s.route("www\\.sportsfeed\\.example", "GET", "/gsmsoccerexp/match_sheet_timeline/(\\d+)/pt/([01])\\.ijson", (r, m) -> {
            final JSONObject match = find(m.group(1));
            if (match == null) {
                return Response.status(404);
            }
            final JSONArray flux = new JSONArray();
            for (JSONObject event : events(m.group(1))) {
                if ("1".equals(m.group(2)) || !"Times".equals(event.optString("type"))) {
                    flux.put(event);
                }
            }
            return Response.json(new JSONObject().put("flux", flux));
        });
        s.route("www\\.sportsdata\\.example", "GET", "/gsmsoccerexp/match_sheet_lineup/(\\d+)/\\w+\\.ijson", (r, m) -> {
            final JSONObject match = find(m.group(1));
            if (match == null) {
                return Response.status(404);
            }
            final JSONArray lineup = new JSONArray();
            if (!"fixture".equals(match.getString("status"))) {
                final JSONArray formation = sData.getJSONArray("formation");
                for (int i = 0; i < formation.length(); i++) {
                    lineup.put(new JSONObject().put("t1", player(match.getLong("team1_id"), formation, i))
                            .put("t2", player(match.getLong("team2_id"), formation, i)));
                }
            }
            return Response.json(new JSONObject().put("flux", new JSONObject().put("Lineup", lineup)));
        });
        s.route("www\\.sportsdata\\.example", "GET", "/gsmsoccerexp/get_team_head_to_head/(\\d+)/(\\d+)\\.ijson", (r, m) -> {
            final long t1 = Long.parseLong(m.group(1));
            final long t2 = Long.parseLong(m.group(2));
            final List<JSONObject> played = new ArrayList<JSONObject>();
            for (JSONObject match : CalendarData.matches()) {
                if (plays(match, t1) && plays(match, t2) && "played".equals(match.getString("status"))) {
                    played.add(match);
                }
            }
            played.sort((a, b) -> Long.compare(b.optLong("date"), a.optLong("date")));
            final JSONArray events = new JSONArray();
            final int[] wins = new int[2];
            for (JSONObject match : played) {
                final int score1 = match.getInt("team1_score");
                final int score2 = match.getInt("team2_score");
                if (score1 != score2) {
                    wins[(score1 > score2) == (match.getLong("team1_id") == t1) ? 0 : 1]++;
                }
                final JSONArray goals = new JSONArray();
                final int[] score = new int[3];
                for (JSONObject event : events(match.getString("id"))) {
                    if ("Goals".equals(event.optString("type"))) {
                        score[event.getInt("team")]++;
                        goals.put(new JSONObject().put("score", score[1] + " - " + score[2]).put("team", event.getInt("team"))
                                .put("person", event.getString("person")).put("minute", event.getInt("minute"))
                                .put("added_time", event.optInt("added_time")));
                    }
                }
                events.put(new JSONObject(match.toString()).put("events", goals));
            }
            final int draws = played.size() - wins[0] - wins[1];
            final JSONArray table = new JSONArray()
                    .put(row("num_match", played.size(), played.size())).put(row("wins", wins[0], wins[1]))
                    .put(row("draw", draws, draws)).put(row("lost", wins[1], wins[0]));
            final JSONObject names = new JSONObject().put("t1", team(t1).getString("name")).put("t2", team(t2).getString("name"));
            return Response.json(new JSONObject().put("flux", new JSONObject().put("events", events).put("table", table))
                    .put("index", new JSONArray().put("events").put(new JSONObject().put("table", names))));
        });
        s.route("www\\.sportsfeed\\.example", "GET", "/gsmsoccerexp/match_sheet_stats/(\\d+)\\.ijson", (r, m) -> {
            final JSONObject match = find(m.group(1));
            if (match == null) {
                return Response.status(404);
            }
            final JSONObject raw = raw(m.group(1));
            final boolean started = !"fixture".equals(match.getString("status"));
            return Response.json(new JSONObject().put("flux",
                    started && raw != null ? raw.getJSONArray("stats") : new JSONArray()));
        });
    }

    /** A match of this set as the feeds give it (gsm.bo.Match keys), at the time now (ms). */
    static JSONObject match(JSONObject raw, long now) throws Exception {
        final long kickoff = sStart + raw.getLong("kickoff") * 60L;
        final int minute = minute(raw, now);
        final String status = minute < 0 ? "fixture" : minute == Integer.MAX_VALUE ? "played" : "live";
        final JSONObject match = new JSONObject().put("id", raw.getLong("id")).put("cid", raw.getLong("cid"))
                .put("comp_name", raw.getString("comp_name")).put("date", kickoff)
                .put("date_time", kickoff).put("status", status)
                .put("live_status", "live".equals(status) ? minute + "'" : "");
        final int[] score = new int[3];
        for (JSONObject event : events(raw, minute)) {
            if ("Goals".equals(event.optString("type"))) {
                score[event.getInt("team")]++;
            }
        }
        for (int t = 1; t <= 2; t++) {
            final JSONObject team = team(raw.getLong("team" + t));
            match.put("team" + t + "_id", team.getLong("id")).put("team" + t + "_name", team.getString("name"))
                    .put("team" + t + "_logo", 1).put("team" + t + "_score", score[t]);
        }
        return match;
    }

    private static JSONObject find(String id) throws Exception {
        for (JSONObject match : CalendarData.matches()) {
            if (match.getString("id").equals(id)) {
                return match;
            }
        }
        return null;
    }

    private static JSONObject raw(String id) throws Exception {
        for (JSONObject raw : CalendarData.list(sData.getJSONArray("matches"))) {
            if (raw.getString("id").equals(id)) {
                return raw;
            }
        }
        return null;
    }

    /** Minutes played: -1 before kick-off, at most 90, MAX_VALUE once two hours have passed. */
    private static int minute(JSONObject raw, long now) throws Exception {
        final long elapsed = (now / 1000L - sStart) / 60L - raw.getLong("kickoff");
        return elapsed < 0 ? -1 : elapsed >= 120 ? Integer.MAX_VALUE : (int) Math.min(90, elapsed);
    }

    /** The timeline of a match of this set up to the minute played (none for the calendar's). */
    private static List<JSONObject> events(String id) throws Exception {
        final JSONObject raw = raw(id);
        return raw == null ? new ArrayList<JSONObject>() : events(raw, minute(raw, System.currentTimeMillis()));
    }

    private static List<JSONObject> events(JSONObject raw, int minute) throws Exception {
        final JSONArray timeline = raw.getJSONArray("timeline");
        final List<JSONObject> events = new ArrayList<JSONObject>();
        for (int i = 0; i < timeline.length(); i++) {
            final JSONObject event = new JSONObject(timeline.getJSONObject(i).toString());
            if (event.getInt("minute") <= minute) {
                if (event.has("team")) {
                    event.put("team_id", raw.getLong(event.getInt("team") == 1 ? "team1" : "team2"));
                }
                events.add(event);
            }
        }
        return events;
    }

    private static JSONObject team(long id) throws Exception {
        for (JSONObject team : CalendarData.list(sData.getJSONArray("teams"))) {
            if (team.getLong("id") == id) {
                return team;
            }
        }
        return new JSONObject().put("id", id).put("name", CalendarData.team(id)).put("players", new JSONArray());
    }

    private static JSONObject player(long team, JSONArray formation, int i) throws Exception {
        final JSONArray players = team(team).getJSONArray("players");
        return new JSONObject(formation.getJSONObject(i).toString()).put("id", team * 100 + i + 1)
                .put("name", i < players.length() ? players.getString(i) : "Jogador " + (i + 1))
                .put("number", String.valueOf(i + 1));
    }

    private static JSONObject row(String key, int t1, int t2) throws Exception {
        return new JSONObject().put("key", key).put("t1", t1).put("t2", t2);
    }

    private static boolean plays(JSONObject match, long team) throws Exception {
        return match.getLong("team1_id") == team || match.getLong("team2_id") == team;
    }
}
