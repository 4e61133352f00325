/*
 * Requests team alerts for the user id held in the extras, and parses the JSON "flux" array into
 * TeamAlert objects. These go under "result" in a new Bundle. The URL joins that user id with the
 * application's package name, taken from the request's context.
 */
package com.galvimex.gsm.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.JsonRequest;
import com.galvimex.gsm.bo.TeamAlert;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TeamAlertsRequest is a request that performs a REST query. The result
 * is parsed and stored in a new Bundle.
 *
 */
public final class TeamAlertsRequest extends JsonRequest {

    /**
     * Instantiates a new team alerts request.
     *
     * @param context the context
     */
    public TeamAlertsRequest(Context context) {
        super(context);
    }

    @Override
    public Bundle parse(JSONObject response, Bundle requestExtras) {
        final Bundle result = new Bundle();
        try {
            // A missing or non-array "flux", or a non-object element, throws JSONException; the
            // catch logs it, and the Bundle comes back without "result".
            final JSONArray flux = response.getJSONArray("flux");
            final ArrayList<TeamAlert> entities = new ArrayList<TeamAlert>();
            for (int i = 0, length = flux.length(); i < length; i++) {
                TeamAlert teamAlert = new TeamAlert(flux.getJSONObject(i));
                entities.add(teamAlert);
            }
            result.putParcelableArrayList("result", entities);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getUrl(Bundle optionnalExtras) {
        // A missing "UserId" is formatted as the text "null", and the trailing 1 is a fixed path
        // segment: user abc in package p gives .../getalertsteam/abc/p/1.ijson.
        String uid = optionnalExtras.getString("UserId");
        return String
                .format("http://www.sportsdata.example/gsmsocceralertes/getalertsteam/%s/%s/1.ijson", uid,
                        mContext.getPackageName());
    }
}
