/*
 * Answers whether the Twitter SDK holds a session, asking the shared TwitterCore session managers
 * afresh on each call: hasUserSession checks only the user session manager, while hasAnySession
 * also accepts an app session.
 */
package com.galvimex.twitternetcolibv2.auth;

import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.Session;

import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressWarnings("unused")
public final class SessionUtils {

    /**
     * One shared, mutable formatter for this pattern; SimpleDateFormat is not thread-safe, so
     * concurrent callers need their own locking.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);

    public static boolean hasUserSession() {
        Session session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        return session != null;
    }

    public static boolean hasAnySession() {
        Session session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        // The app session manager is asked only when no user session is active.
        if (session == null) {
            session = TwitterCore.getInstance().getAppSessionManager().getActiveSession();
        }
        return session != null;
    }

}
