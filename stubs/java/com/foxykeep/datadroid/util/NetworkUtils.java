// Stand-in for the DataDroid fork's network helpers: logged-out check and form entity.
package com.foxykeep.datadroid.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.json.JSONObject;

public final class NetworkUtils {
    /** A body that is a JSON object with "code" 401 means the session is gone. */
    public static boolean isLoggedOut(Context context, String body) {
        try {
            return new JSONObject(body).optInt("code") == 401;
        } catch (Exception ex) {
            return false;
        }
    }

    public static HttpEntity createFormEntity(List<NameValuePair> params) {
        return new UrlEncodedFormEntity(params == null ? new ArrayList<NameValuePair>() : params, StandardCharsets.UTF_8);
    }
}
