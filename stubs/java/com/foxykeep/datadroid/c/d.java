// Stand-in for the DataDroid fork's JSON helpers.
package com.foxykeep.datadroid.c;

import org.json.JSONObject;

public final class d {
    public static int a(JSONObject json, String key, int fallback) {
        return json.optInt(key, fallback);
    }

    /** Null when the key is missing or JSON null. */
    public static String b(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public static long c(JSONObject json, String key) {
        return json.optLong(key);
    }
}
