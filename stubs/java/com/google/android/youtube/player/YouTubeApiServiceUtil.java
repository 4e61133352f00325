// Stand-in for the YouTube Android Player API's YouTubeApiServiceUtil: the service always counts as present.
package com.google.android.youtube.player;

import android.content.Context;

public final class YouTubeApiServiceUtil {
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SUCCESS;
    }
}
