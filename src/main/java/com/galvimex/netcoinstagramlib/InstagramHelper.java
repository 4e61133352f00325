package com.galvimex.netcoinstagramlib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.galvimex.netcoinstagramlib.session.SessionHelper;
import com.galvimex.netcoinstagramlib.worker.AccessTokenTask;

/**
 * Sign-in, sign-out and refresh of the Instagram session, each announced by a broadcast.
 */
public final class InstagramHelper {

    public static final String ACTION_USER_CONNECTED = "com.galvimex.netcoinstagramlib.InstagramUserConnected";
    public static final String ACTION_USER_DISCONNECTED = "com.galvimex.netcoinstagramlib.InstagramUserDisconnected";
    public static final String ACTION_REFRESH_CLICKED = "com.galvimex.netcoinstagramlib.RefreshClicked";

    /**
     * The sign-in page; it ends by redirecting to redirect_uri with a "code" parameter.
     */
    public static String getAuthorizeUrl(Context context) {
        return "https://api.instagram.com/oauth/authorize/?client_id=" + Uri.encode(context.getString(R.string.client_id))
                + "&redirect_uri=" + Uri.encode(context.getString(R.string.redirect_uri)) + "&response_type=code";
    }

    /**
     * True when url is the sign-in redirect: its code is then exchanged for a token, and
     * InstagramUserConnected is sent once the token is stored.
     */
    public static boolean handleRedirect(Context context, String url) {
        if (url == null || !url.startsWith(context.getString(R.string.redirect_uri))) {
            return false;
        }
        final Context appContext = context.getApplicationContext();
        new AccessTokenTask(appContext, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (InstagramUtils.isLoggedIn(appContext)) {
                    appContext.sendBroadcast(new Intent(ACTION_USER_CONNECTED));
                }
                return true;
            }
        })).execute(Uri.parse(url));
        return true;
    }

    public static void logout(Context context) {
        SessionHelper.saveAccessToken(context, null);
        context.sendBroadcast(new Intent(ACTION_USER_DISCONNECTED));
    }

    public static void refresh(Context context) {
        context.sendBroadcast(new Intent(ACTION_REFRESH_CLICKED));
    }
}
