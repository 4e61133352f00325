/*
 * Fetches the statistics sheet of one match and splits it into home and away MatchStats taken from
 * the first and second elements of the "flux" array.
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andfluminense.bo.MatchStats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MatchStatsRequest extends com.foxykeep.datadroid.request.Request {

    private final String URL = "http://www.sportsfeed.example/gsmsoccerexp/match_sheet_stats/%d.ijson";
    private final String fluxKey = "flux";

    /**
     * Positions within "flux": element 0 is read as the home team, element 1 as the away team.
     */
    private final int homeIndex = 0;
    private final int awayIndex = 1;

    public MatchStatsRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parse(String jsonResponse, Bundle data) {
        MatchStats homeTeamStats = null;
        MatchStats awayTeamStats = null;

        try {
            final JSONObject object = new JSONObject(jsonResponse);
            final JSONArray flux = object.getJSONArray(fluxKey);

            homeTeamStats = new MatchStats(flux.getJSONObject(homeIndex));
            awayTeamStats = new MatchStats(flux.getJSONObject(awayIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both stats are stored or neither: if parsing fails after the home side was built, the
        // home stats are dropped too and the bundle comes back without these keys.
        if (awayTeamStats != null && homeTeamStats != null) {
            data.putParcelable("home_stats", homeTeamStats);
            data.putParcelable("away_stats", awayTeamStats);
        }

        return data;
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        // A missing "match_id" falls back to -1, giving ".../match_sheet_stats/-1.ijson".
        return String.format(URL, bundle.getLong("match_id", -1));
    }
}
