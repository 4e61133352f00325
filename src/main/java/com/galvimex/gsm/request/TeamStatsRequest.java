/*
 * Fetches a team's statistics for one season and converts the "stats" array inside the JSON "flux"
 * object into TeamStat objects. parse adds them under "result" to the caller's requestExtras and
 * returns that same Bundle.
 */
package com.galvimex.gsm.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.JsonRequest;
import com.galvimex.gsm.bo.TeamStat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class TeamStatsRequest.
 *
 */
public final class TeamStatsRequest extends JsonRequest {

    /**
     * Instantiates a new team stats request.
     *
     * @param context the context
     */
    public TeamStatsRequest(Context context) {
        super(context);
    }

    @Override
    public Bundle parse(JSONObject response, Bundle requestExtras) {
        // optJSONObject and optJSONArray return null instead of throwing, and the next lines
        // dereference those results, so the reply must contain "flux" with a "stats" array.
        JSONObject object = response.optJSONObject("flux");
        JSONArray stats = object.optJSONArray("stats");
        final ArrayList<TeamStat> teamStats = new ArrayList<TeamStat>();
        for (int i = 0; i < stats.length(); i++) {
            teamStats.add(new TeamStat(stats.optJSONObject(i)));
        }
        requestExtras.putParcelableArrayList("result", teamStats);
        return requestExtras;
    }

    @Override
    public String getUrl(Bundle optionnalExtras) {
        // Season comes before team in the path, and a missing id reads as 0: season 5 and team 9
        // give .../get_team_season_stats/5/9.ijson.
        long seasonId = optionnalExtras.getLong("SeasonId");
        long teamId = optionnalExtras.getLong("TeamId");
        return String.format("http://www.sportsdata.example/gsmsoccerexp/get_team_season_stats/%s/%s.ijson",
                seasonId, teamId);
    }
}
