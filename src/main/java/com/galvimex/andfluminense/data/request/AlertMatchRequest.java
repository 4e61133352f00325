/*
 * Fetches this device's match alerts from the sports feed and parses the raw JSON text into
 * AlertMatch objects; getUrl builds the address from the device's Android id and the app package
 * name, and parse reads the "flux" array of the response.
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andfluminense.bo.AlertMatch;
import com.galvimex.andpush.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AlertMatchRequest extends com.foxykeep.datadroid.request.Request {

    public AlertMatchRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parse(String jsonResponse, Bundle data) {
        // A fresh bundle is returned instead of the one passed in, so keys already in the caller's
        // data bundle do not reach the response.
        final Bundle response = new Bundle();
        try {
            final JSONObject flux = new JSONObject(jsonResponse);
            final JSONArray feed = flux.optJSONArray("flux");
            final List<AlertMatch> alertMatches = new ArrayList<>();
            // A missing or empty "flux" still stores an empty list under "result".
            if (feed != null && feed.length() != 0) {
                for (int i = 0; i < feed.length(); i++) {
                    final JSONObject feedItem = feed.getJSONObject(i);
                    final AlertMatch match = new AlertMatch(feedItem);
                    alertMatches.add(match);
                }
            }
            // This put follows the loop, so a JSONException anywhere in parsing returns a bundle
            // with no "result" key at all.
            response.putParcelableArrayList("result", (ArrayList<AlertMatch>) alertMatches);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    public final String getUrl(final Bundle extras) {
        final String url = "http://www.sportsfeed.example/gsmsocceralertes/getalertsmatch/%s/%s/1.ijson";
        // mContext is the context held by the base class.
        final String appId = DeviceInfo.getAndroidId(mContext);
        return String.format(url, appId, mContext.getPackageName());
    }
}
