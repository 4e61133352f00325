/*
 * Fetches the club's titles from the club site feed and parses each element of the "data" array
 * into a Trophy under "result".
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andfluminense.bo.Trophy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrophyRequest extends com.foxykeep.datadroid.request.JsonRequest {

    public TrophyRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parse(JSONObject response, Bundle data) {
        final List<Trophy> trophies = new ArrayList<>();

        // A missing or non-array "data" gives an empty list; the list goes into the caller's
        // bundle, which is returned.
        final JSONArray jsonData = response.optJSONArray("data");
        if (jsonData != null) {
            for (int i = 0; i < jsonData.length(); i++) {
                trophies.add(new Trophy(jsonData.optJSONObject(i)));
            }
        }
        data.putParcelableArrayList("result", (ArrayList<Trophy>) trophies);

        return data;
    }

    @Override
    public final String getUrl(Bundle bundle) {
        return "http://www.clubsite.example/site/futebol/feed/mobile/json/titles/";
    }
}
