/*
 * Fetches stadium information from the club site feed and exposes a single Stadium built from the
 * response under "result".
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andfluminense.bo.Stadium;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StadiumRequest extends com.foxykeep.datadroid.request.JsonRequest {

    public StadiumRequest(final Context context) {
        super(context);
    }

    /**
     * The incoming bundle receives the key and is returned, so its other extras are kept.
     */
    @Override
    public final Bundle parse(JSONObject response, Bundle data) {
        final JSONArray jsonData = response.optJSONArray("data");

        // Only the first entry of "data" is used. An empty or missing array stores null under "result".
        data.putParcelable("result", jsonData != null && jsonData.length() > 0 ? new Stadium(jsonData.optJSONObject(0)) : null);

        return data;
    }

    @Override
    public final String getUrl(Bundle bundle) {
        // The address is fixed and takes nothing from the bundle.
        return "http://www.clubsite.example/site/futebol/feed/mobile/json/stadium/";
    }
}
