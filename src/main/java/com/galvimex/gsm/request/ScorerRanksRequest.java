package com.galvimex.gsm.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.JsonRequest;
import com.galvimex.gsm.bo.Player;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ScorerRanksRequest is a request that performs a REST query. The result
 * is parsed and stored in a new Bundle.
 *
 */
@SuppressLint("DefaultLocale")
public final class ScorerRanksRequest extends JsonRequest {

    /**
     * Instantiates a new scorer ranks request.
     *
     * @param context the context
     */
    public ScorerRanksRequest(Context context) {
        super(context);
    }

    /**
     * Returns a new Bundle with players under "result"; requestExtras is not used. A JSON error
     * leaves the bundle empty.
     */
    @Override
    public Bundle parse(JSONObject response, Bundle requestExtras) {
        final Bundle result = new Bundle();
        try {
            final JSONArray flux = response.getJSONArray("flux");
            final ArrayList<Player> entities = new ArrayList<Player>();
            for (int i = 0, length = flux.length(); i < length; i++) {
                Player player = new Player(mContext, flux.getJSONObject(i));
                entities.add(player);
            }
            result.putParcelableArrayList("result", entities);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;

    }

    @Override
    public String getUrl(Bundle optionnalExtras) {
        final long seasonId = optionnalExtras.getLong("SeasonId");
        final long competitionId = optionnalExtras.getLong("CompetitionId");
        // Competition precedes season in the path. Locale.US keeps the %d digits ASCII whatever the
        // device language.
        return String.format(Locale.US, "http://www.sportsdata.example/gsmsoccerexp/get_scorer_ranks/%1$d/%2$d.ijson",
                competitionId, seasonId);
    }
}
