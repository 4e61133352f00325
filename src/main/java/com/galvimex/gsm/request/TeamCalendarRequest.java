package com.galvimex.gsm.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.Request;
import com.galvimex.gsm.Mode;
import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TeamCalendarRequest is a request that performs a REST query. The
 * result is parsed and stored in given Bundle.
 *
 */
public final class TeamCalendarRequest extends Request {

    private Context mContext;

    /**
     * Instantiates a new team calendar request.
     *
     * @param context the context
     */
    public TeamCalendarRequest(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Each "index" entry names a list in "flux". Its matches go into result under that same key
     * (an empty list when "flux" lacks it), and the keys are kept in response order under "Indexes".
     */
    @Override
    public Bundle parse(String response, Bundle requestExtras) {
        final ArrayList<String> indexes = new ArrayList<String>();
        final Bundle result = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            JSONArray indexArray = object.optJSONArray("index");
            JSONObject flux = object.optJSONObject("flux");
            final int length = indexArray != null ? indexArray.length() : 0;
            for (int i = 0; i < length; i++) {
                String indexKey = indexArray.optString(i);
                indexes.add(indexKey);
                final ArrayList<Match> matches = new ArrayList<Match>();
                JSONArray matchesArray = flux != null ? flux.optJSONArray(indexKey) : null;
                for (int k = 0; matchesArray != null && k < matchesArray.length(); k++) {
                    Match m = new Match(mContext, matchesArray.optJSONObject(k));
                    matches.add(m);
                }
                result.putParcelableArrayList(indexKey, matches);
            }
            // If "current_index" is missing, the exception skips only this put. Any lists already
            // parsed are still attached below.
            requestExtras.putInt("Index", object.getInt("current_index"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a JSON error, so callers always get "result" and "Indexes",
        // possibly empty.
        requestExtras.putBundle("result", result);
        requestExtras.putStringArrayList("Indexes", indexes);
        return requestExtras;
    }

    @Override
    public String getUrl(Bundle optExtras) {
        long apiKey = -1;
        long teamId = -1;
        long competitionId = 0;
        String lang = Locale.getDefault().getLanguage();
        // The default is MODE_TWO in zero-based form, which is 1.
        int order = (Mode.MODE_TWO) - 1;
        // When extras are present, lang comes only from them; the device language applies only to
        // a null bundle.
        if (optExtras != null) {
            apiKey = optExtras.getLong("GsmAppIdapp");
            teamId = optExtras.getLong("TeamId");
            lang = optExtras.getString("lang");
            order = optExtras.getInt("Order");
            competitionId = optExtras.getLong("CompetitionId", 0L);
        }
        // Example: app 5, team 12, "en", order 1, no competition gives
        // .../team_monthly_calendar/5/12/en/1/0.ijson.
        return String.format(Locale.US,
                "http://www.sportsdata.example/gsmsoccerexp/team_monthly_calendar/%s/%s/%s/%s/%s.ijson", apiKey,
                teamId, lang, order, competitionId);
    }
}
