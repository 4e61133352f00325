package com.galvimex.twitternetcolibv2.auth;

import com.twitter.sdk.android.core.af;
import com.twitter.sdk.android.core.y;

import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressWarnings("unused")
public final class SessionUtils {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);

    /**
     * Checks only the first lookup; hasAnySession also accepts the second.
     */
    public static boolean hasUserSession() {
        y session = af.es().ch().ef();
        return session != null;
    }

    /**
     * True if either lookup returns a session; the second is tried only when the first is null.
     */
    public static boolean hasAnySession() {
        y session = af.es().ch().ef();
        if (session == null) {
            session = af.es().ew().ef();
        }
        return session != null;
    }

}
