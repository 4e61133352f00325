package com.galvimex.gsm.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.Request;
import com.galvimex.gsm.bo.Ranking;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SeasonRanksRequest is a request that performs a REST query. The result
 * is parsed and stored in given Bundle.
 *
 */
public final class SeasonRanksRequest extends Request {

    /**
     * Instantiates a new season ranks request.
     *
     * @param context the context
     */
    public SeasonRanksRequest(Context context) {
        super(context);
    }

    /**
     * Writes into requestExtras: the ordered keys under "Indexes", then one ranking list per key
     * under the key itself (an empty list when "flux" lacks it).
     */
    @Override
    public Bundle parse(String response, Bundle requestExtras) {
        final ArrayList<String> data = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(response);
            JSONObject flux = object.optJSONObject("flux");
            JSONArray index = object.optJSONArray("index");

            // A missing or empty index yields an empty key list and no rankings.
            if (index != null && index.length() > 0) {
                for (int i = 0; i < index.length(); i++) {
                    data.add(index.optString(i));
                }
            }

            requestExtras.putStringArrayList("Indexes", data);

            for (String s : data) {
                JSONArray entities = flux != null ? flux.optJSONArray(s) : null;
                final ArrayList<Ranking> rankings = new ArrayList<Ranking>();
                for (int i = 0, length = entities != null ? entities.length() : 0; i < length; i++) {
                    Ranking ranking = new Ranking(entities.optJSONObject(i));
                    rankings.add(ranking);
                }
                requestExtras.putParcelableArrayList(s, rankings);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestExtras;
    }

    @Override
    public String getUrl(Bundle optionnalExtras) {
        // rankType is zero-based in extras but one-based in the URL, so 0 is sent as 1.
        final int type = optionnalExtras.getInt("rankType", 0) + 1;
        final long competitionId = optionnalExtras.getLong("CompetitionId", 0L);
        // The boolean stored under "TeamId" sets the last path segment to 1 or 0.
        final boolean regions = optionnalExtras.getBoolean("TeamId", false);
        final boolean fullTableRequest = optionnalExtras.getBoolean("FullScore");
        String lang = optionnalExtras.getString("lang");
        if (lang == null) {
            lang = "en";
        }
        // Locale.US keeps %d digits ASCII. Example: competition 8, rankType 0, full table, no
        // lang, no regions gives .../8/1/1/0/0/en/0.ijson.
        return String.format(Locale.US,
                "http://www.sportsdata.example/gsmsoccerexp/get_season_ranks_comp/%1$d/%2$d/%3$d/0/0/%4$s/%5$d.ijson",
                competitionId, type, fullTableRequest == true ? 1 : 0, lang, regions == true ? 1 : 0);
    }
}
