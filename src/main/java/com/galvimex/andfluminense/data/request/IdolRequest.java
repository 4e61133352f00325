/*
 * Fetches the club's idols from the club site feed and parses each element of its "data" array
 * into an Idol object stored under "result".
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andfluminense.bo.Idol;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IdolRequest extends com.foxykeep.datadroid.request.JsonRequest {

    public IdolRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parse(JSONObject response, Bundle data) {
        final List<Idol> idols = new ArrayList<>();

        // With "data" missing or not an array nothing is added, so "result" holds an empty list
        // rather than being absent.
        final JSONArray jsonData = response.optJSONArray("data");
        if (jsonData != null) {
            for (int i = 0; i < jsonData.length(); i++) {
                idols.add(new Idol(jsonData.optJSONObject(i)));
            }
        }
        // Writes into the caller's bundle and returns it, so extras already in it stay alongside
        // "result".
        data.putParcelableArrayList("result", (ArrayList<Idol>) idols);

        return data;
    }

    @Override
    public final String getUrl(Bundle bundle) {
        return "http://www.clubsite.example/site/futebol/feed/mobile/json/idols/";
    }
}
