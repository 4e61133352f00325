/*
 * Fetches the club history entries from the club site feed and parses each element of the "data"
 * array into a History object.
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andfluminense.bo.History;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HistoryRequest extends com.foxykeep.datadroid.request.JsonRequest {

    public HistoryRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parse(JSONObject response, Bundle data) {
        final List<History> histories = new ArrayList<>();

        // optJSONArray returns null for a missing or non-array "data", which leaves the list
        // empty; an element that is not an object reaches the History constructor as null.
        final JSONArray jsonData = response.optJSONArray("data");
        if (jsonData != null) {
            for (int i = 0; i < jsonData.length(); i++) {
                histories.add(new History(jsonData.optJSONObject(i)));
            }
        }
        // The list is written into the bundle passed in, which is then returned.
        data.putParcelableArrayList("result", (ArrayList<History>) histories);

        return data;
    }

    @Override
    public final String getUrl(Bundle bundle) {
        return "http://www.clubsite.example/site/futebol/feed/mobile/json/history/";
    }
}
