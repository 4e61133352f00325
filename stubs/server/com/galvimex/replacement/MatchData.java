/*
 * Match centre data (stubs/data/matches.json): the team's matches, placed in time relative to now
 * ("kickoff" in minutes), with their timelines, line-ups, stats and the head-to-head of two teams.
 * Status, score and live minute follow from the clock and the timeline's goals.
 */
package com.galvimex.replacement;

import com.galvimex.replacement.ReplacementServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MatchData {

    private static JSONObject sData;

    private MatchData() {
    }

    static void register(ReplacementServer s) throws Exception {
        sData = StubData.load("matches.json");
        s.route("sportsfeed\\.example", "GET", "/gsmsoccerexp/get_prevnextmatch_by_team/(\\d+)/13/pt\\.ijson", (r, m) -> {
            final long now = System.currentTimeMillis();
            JSONObject prev = null;
            JSONObject next = null;
            for (JSONObject match : matches()) {
                if (!plays(match, Long.parseLong(m.group(1)))) {
                    continue;
                }
                final long kickoff = kickoff(match, now);
                if (kickoff <= now && (prev == null || kickoff > kickoff(prev, now))) {
                    prev = match;
                } else if (kickoff > now && (next == null || kickoff < kickoff(next, now))) {
                    next = match;
                }
            }
            final JSONObject flux = new JSONObject();
            flux.put("prev", prev == null ? null : match(prev, now)).put("next", next == null ? null : match(next, now));
            return Response.json(new JSONObject().put("flux", flux));
        });
        s.route("www\\.sportsfeed\\.example", "GET", "/gsmsoccerexp/match_sheet_timeline/(\\d+)/pt/([01])\\.ijson", (r, m) -> {
            final JSONObject match = find(m.group(1));
            if (match == null) {
                return Response.status(404);
            }
            final JSONArray flux = new JSONArray();
            for (JSONObject event : events(match, System.currentTimeMillis())) {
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
            if (kickoff(match, System.currentTimeMillis()) <= System.currentTimeMillis()) {
                final JSONArray formation = sData.getJSONArray("formation");
                final JSONObject team1 = team(match.getLong("team1"));
                final JSONObject team2 = team(match.getLong("team2"));
                for (int i = 0; i < formation.length(); i++) {
                    lineup.put(new JSONObject().put("t1", player(team1, formation, i)).put("t2", player(team2, formation, i)));
                }
            }
            return Response.json(new JSONObject().put("flux", new JSONObject().put("Lineup", lineup)));
        });
        s.route("www\\.sportsdata\\.example", "GET", "/gsmsoccerexp/get_team_head_to_head/(\\d+)/(\\d+)\\.ijson", (r, m) -> {
            final long now = System.currentTimeMillis();
            final long t1 = Long.parseLong(m.group(1));
            final long t2 = Long.parseLong(m.group(2));
            final List<JSONObject> played = new ArrayList<JSONObject>();
            for (JSONObject match : matches()) {
                if (plays(match, t1) && plays(match, t2) && "played".equals(status(match, now))) {
                    played.add(match);
                }
            }
            played.sort((a, b) -> Long.compare(kickoff(b, now), kickoff(a, now)));
            final JSONArray events = new JSONArray();
            final int[] wins = new int[2];
            for (JSONObject match : played) {
                final JSONObject meeting = match(match, now);
                final int score1 = meeting.getInt("team1_score");
                final int score2 = meeting.getInt("team2_score");
                if (score1 != score2) {
                    wins[(score1 > score2) == (match.getLong("team1") == t1) ? 0 : 1]++;
                }
                final JSONArray goals = new JSONArray();
                int home = 0;
                int away = 0;
                for (JSONObject event : events(match, now)) {
                    if ("Goals".equals(event.optString("type"))) {
                        home += event.getInt("team") == 1 ? 1 : 0;
                        away += event.getInt("team") == 2 ? 1 : 0;
                        goals.put(new JSONObject().put("score", home + " - " + away).put("team", event.getInt("team"))
                                .put("person", event.getString("person")).put("minute", event.getInt("minute"))
                                .put("added_time", event.optInt("added_time")));
                    }
                }
                events.put(meeting.put("events", goals));
            }
            final int draws = played.size() - wins[0] - wins[1];
            final JSONArray table = new JSONArray()
                    .put(row("num_match", played.size(), played.size())).put(row("wins", wins[0], wins[1]))
                    .put(row("draw", draws, draws)).put(row("lost", wins[1], wins[0]));
            final JSONObject names = new JSONObject().put("t1", name(t1)).put("t2", name(t2));
            return Response.json(new JSONObject().put("flux", new JSONObject().put("events", events).put("table", table))
                    .put("index", new JSONArray().put(new JSONObject().put("events", events.length()))
                            .put(new JSONObject().put("table", names))));
        });
        s.route("www\\.sportsfeed\\.example", "GET", "/gsmsoccerexp/match_sheet_stats/(\\d+)\\.ijson", (r, m) -> {
            final JSONObject match = find(m.group(1));
            if (match == null) {
                return Response.status(404);
            }
            final boolean started = kickoff(match, System.currentTimeMillis()) <= System.currentTimeMillis();
            return Response.json(new JSONObject().put("flux", started ? match.optJSONArray("stats") : new JSONArray()));
        });
    }

    private static List<JSONObject> matches() throws Exception {
        final JSONArray array = sData.getJSONArray("matches");
        final List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static JSONObject find(String id) throws Exception {
        for (JSONObject match : matches()) {
            if (match.getString("id").equals(id)) {
                return match;
            }
        }
        return null;
    }

    private static JSONObject team(long id) throws Exception {
        final JSONArray teams = sData.getJSONArray("teams");
        for (int i = 0; i < teams.length(); i++) {
            if (teams.getJSONObject(i).getLong("id") == id) {
                return teams.getJSONObject(i);
            }
        }
        return new JSONObject().put("id", id).put("name", "Time " + id).put("players", new JSONArray());
    }

    private static String name(long team) throws Exception {
        return team(team).getString("name");
    }

    private static JSONObject player(JSONObject team, JSONArray formation, int i) throws Exception {
        final JSONArray players = team.getJSONArray("players");
        return new JSONObject(formation.getJSONObject(i).toString()).put("id", team.getLong("id") * 100 + i + 1)
                .put("name", i < players.length() ? players.getString(i) : "Jogador " + (i + 1))
                .put("number", String.valueOf(i + 1));
    }

    private static JSONObject row(String key, int t1, int t2) throws Exception {
        return new JSONObject().put("key", key).put("t1", t1).put("t2", t2);
    }

    private static boolean plays(JSONObject match, long team) throws Exception {
        return match.getLong("team1") == team || match.getLong("team2") == team;
    }

    private static long kickoff(JSONObject match, long now) throws Exception {
        return now + match.getLong("kickoff") * 60000L;
    }

    /** Minutes played: none before kick-off, 90 once two hours have passed. */
    private static int minute(JSONObject match, long now) throws Exception {
        final long elapsed = (now - kickoff(match, now)) / 60000L;
        return elapsed < 0 ? -1 : elapsed >= 120 ? Integer.MAX_VALUE : (int) Math.min(90, elapsed);
    }

    private static String status(JSONObject match, long now) throws Exception {
        final int minute = minute(match, now);
        return minute < 0 ? "fixture" : minute == Integer.MAX_VALUE ? "played" : "live";
    }

    /** The timeline up to the minute played, each event with its team's id. */
    private static List<JSONObject> events(JSONObject match, long now) throws Exception {
        final JSONArray timeline = match.getJSONArray("timeline");
        final List<JSONObject> events = new ArrayList<JSONObject>();
        for (int i = 0; i < timeline.length(); i++) {
            final JSONObject event = new JSONObject(timeline.getJSONObject(i).toString());
            if (event.getInt("minute") <= minute(match, now)) {
                if (event.has("team")) {
                    event.put("team_id", match.getLong(event.getInt("team") == 1 ? "team1" : "team2"));
                }
                events.add(event);
            }
        }
        return events;
    }

    /** A match as the feeds give it. */
    static JSONObject match(JSONObject match, long now) throws Exception {
        final long kickoff = kickoff(match, now) / 1000L;
        final String status = status(match, now);
        final JSONObject result = new JSONObject().put("id", match.getLong("id")).put("cid", match.getLong("cid"))
                .put("comp_name", match.getString("comp_name")).put("date", kickoff - Math.floorMod(kickoff, 86400L))
                .put("date_time", kickoff).put("status", status)
                .put("live_status", "live".equals(status) ? minute(match, now) + "'" : "");
        final int[] score = new int[3];
        for (JSONObject event : events(match, now)) {
            if ("Goals".equals(event.optString("type"))) {
                score[event.getInt("team")]++;
            }
        }
        for (int t = 1; t <= 2; t++) {
            final long team = match.getLong("team" + t);
            result.put("team" + t + "_id", team).put("team" + t + "_name", name(team)).put("team" + t + "_logo", 1)
                    .put("team" + t + "_score", score[t]);
        }
        return result;
    }
}
