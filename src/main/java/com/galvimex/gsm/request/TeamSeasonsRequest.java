package com.galvimex.gsm.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.JsonRequest;
import com.galvimex.gsm.bo.TeamSeason;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * TeamSeasonsRequest is a request that performs a REST query. The result
 * is parsed and stored in given Bundle.
 *
 */
public final class TeamSeasonsRequest extends JsonRequest {

    /**
     * Instantiates a new team seasons request.
     *
     * @param context the context
     */
    public TeamSeasonsRequest(Context context) {
        super(context);
    }

    /**
     * Adds seasons to requestExtras under "result" in response order; "flux" must be an array.
     */
    @Override
    public Bundle parse(JSONObject response, Bundle requestExtras) {
        JSONArray array = response.optJSONArray("flux");
        final ArrayList<TeamSeason> seasons = new ArrayList<TeamSeason>();
        for (int i = 0; i < array.length(); i++) {
            seasons.add(new TeamSeason(array.optJSONObject(i)));
        }
        requestExtras.putParcelableArrayList("result", seasons);
        return requestExtras;
    }

    @Override
    public String getUrl(Bundle optionnalExtras) {
        // The app id is read from "AppsId", not from the "GsmAppIdapp" key that BundleFactory
        // writes.
        long apikey = optionnalExtras.getLong("AppsId");
        long teamId = optionnalExtras.getLong("TeamId");
        String lang = optionnalExtras.getString("lang");
        // Locale.US keeps the %d digits ASCII whatever the device language; a missing lang is
        // formatted as "null".
        return String.format(Locale.US, "http://www.sportsdata.example/gsmsoccerexp/get_team_seasons/%d/%d/%s.ijson",
                apikey, teamId, lang);
    }
}
