// Stand-in for BugSense's crash reporter: reports nothing.
package com.bugsense.trace;

import android.content.Context;

public final class BugSenseHandler {
    public static void initAndStartSession(Context context, String apiKey) {
    }
}
