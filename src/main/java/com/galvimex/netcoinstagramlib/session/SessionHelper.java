package com.galvimex.netcoinstagramlib.session;

import android.content.Context;

/**
 * Keeps the Instagram access token of the signed-in user. No token means signed out.
 */
public final class SessionHelper {

    private static final String PREFS = "netcoinstagramlib";
    private static final String ACCESS_TOKEN = "access_token";

    public static String getAccessToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(ACCESS_TOKEN, null);
    }

    /**
     * A null token removes the stored one.
     */
    public static void saveAccessToken(Context context, String accessToken) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(ACCESS_TOKEN, accessToken).apply();
    }
}
