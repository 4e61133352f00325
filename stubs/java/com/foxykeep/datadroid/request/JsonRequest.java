// Stand-in for the DataDroid fork's JSON request base: the body is parsed as a JSONObject for parse().
package com.foxykeep.datadroid.request;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonRequest extends Request {
    public JsonRequest(Context context) {
        super(context);
    }

    public abstract Bundle parse(JSONObject json, Bundle data);

    @Override
    public Bundle parse(String body, Bundle data) {
        try {
            return parse(new JSONObject(body), data);
        } catch (JSONException e) {
            return null;
        }
    }
}
