/*
 * Fetches the news text linked to a push alert. getUrl takes the xid of the PushAlert parcelled
 * under ALERT, and parse copies flux.message into the result key of the given bundle.
 */
package com.galvimex.andpush.server;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.util.JsonUtils;
import com.foxykeep.datadroid.request.JsonRequest;
import com.galvimex.andpush.PushAlert;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsRequest extends JsonRequest {

    public NewsRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle requestData) {
        // The ALERT parcelable must be present, since the xid is read from it directly.
        final PushAlert alert = requestData.getParcelable("ALERT");
        return String.format("http://www.pushalerts.example/services/getnewsfromnotif/%s.ijson", alert.xid);
    }

    @Override
    public Bundle parse(JSONObject jsonData, Bundle responseData) {
        try {
            // A missing flux object is ignored, and the bundle comes back without a result key.
            final JSONObject jsonFlux = jsonData.getJSONObject("flux");
            responseData.putString("result", JsonUtils.getString(jsonFlux, "message"));
        } catch (JSONException e) {
        }
        return responseData;
    }
}
