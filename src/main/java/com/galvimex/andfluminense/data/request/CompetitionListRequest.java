/*
 * Loads the competition list for a fixed club from the sports feed and parses the "flux" array
 * into Competition objects stored under "result".
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.galvimex.andfluminense.bo.Competition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionListRequest extends com.foxykeep.datadroid.request.JsonRequest {

    public CompetitionListRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parse(JSONObject response, Bundle responseData) {
        try {
            List<Competition> result = new ArrayList<Competition>();

            // getJSONArray throws when "flux" is missing or not an array, unlike the opt calls in
            // the sibling requests.
            JSONArray data = response.getJSONArray("flux");

            for (int i = 0; i < data.length(); ++i) {
                result.add(new Competition(data.getJSONObject(i)));
            }

            responseData.putParcelableArrayList("result", (ArrayList) result);

        } catch (JSONException e) {
            Log.d(CompetitionListRequest.class.getSimpleName(), "can't parse json");
            // On any parse failure this method returns null instead of a bundle, so callers must
            // handle a null result.
            responseData = null;
        }

        return responseData;
    }

    @Override
    public final String getUrl(Bundle bundle) {
        return "http://www.sportsfeed.example/gsmsoccerexp/club_list_comps/704/pt/1/0.ijson";
    }
}
