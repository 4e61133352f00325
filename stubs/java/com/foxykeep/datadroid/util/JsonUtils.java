// Stand-in for the DataDroid fork's JSON helpers.
package com.foxykeep.datadroid.util;

import org.json.JSONObject;

public final class JsonUtils {
    public static int getInt(JSONObject json, String key, int fallback) {
        return json.optInt(key, fallback);
    }

    /** Null when the key is missing or JSON null. */
    public static String getString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public static long getLong(JSONObject json, String key) {
        return json.optLong(key);
    }
}
