/*
 * Fetches a match's lineup sheet and splits each row of the JSON "Lineup" array into two parallel
 * lists, one per team. Unlike the requests that return a new Bundle, parse writes into the
 * caller's requestExtras and returns it, so earlier extras such as "MatchId" travel with the
 * result.
 */
package com.galvimex.gsm.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.JsonRequest;
import com.galvimex.gsm.bo.LineupPlayer;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * MatchLineupRequest is a request that performs a REST query. The
 * result is parsed and stored in given Bundle.
 *
 */
public final class MatchLineupRequest extends JsonRequest {

    /**
     * Instantiates a new match lineup request.
     *
     * @param context the context
     */
    public MatchLineupRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle optionnalExtras) {
        long matchId = optionnalExtras.getLong("MatchId");
        // The language comes from the device default locale, not from any "lang" extra such as the
        // one BundleFactory.buildMatchArgs sets.
        String lang = Locale.getDefault().getLanguage();
        return String.format(Locale.US, "http://www.sportsdata.example/gsmsoccerexp/match_sheet_lineup/%s/%s.ijson",
                String.valueOf(matchId), lang);
    }

    @Override
    public Bundle parse(JSONObject response, Bundle requestExtras) {
        // A missing "flux", or an absent or empty "Lineup" array, returns requestExtras without
        // "Team1" and "Team2" keys.
        JSONObject flux = response.optJSONObject("flux");
        if (flux != null) {
            JSONArray lineups = flux.optJSONArray("Lineup");
            if (lineups != null && lineups.length() != 0) {
                ArrayList<LineupPlayer> lineup1 = new ArrayList<LineupPlayer>();
                ArrayList<LineupPlayer> lineup2 = new ArrayList<LineupPlayer>();
                // Row i feeds index i of both lists, so the two lists always have the same length.
                // When an entry lacks "t1" or "t2", optJSONObject passes null to LineupPlayer.
                for (int i = 0; i < lineups.length(); i++) {
                    JSONObject lineup = lineups.optJSONObject(i);
                    LineupPlayer player1 = new LineupPlayer(lineup.optJSONObject("t1"));
                    lineup1.add(player1);
                    LineupPlayer player2 = new LineupPlayer(lineup.optJSONObject("t2"));
                    lineup2.add(player2);
                }
                requestExtras.putParcelableArrayList("Team1", lineup1);
                requestExtras.putParcelableArrayList("Team2", lineup2);
            }
        }
        return requestExtras;
    }
}
