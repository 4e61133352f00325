// Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer: builds the player intent.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {
    public static Intent createVideoIntent(Activity activity, String apiKey, String videoId, int startMillis,
            boolean autoplay, boolean lightbox) {
        return new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START_VIDEO")
                .putExtra("video_id", videoId).putExtra("api_key", apiKey).putExtra("start_millis", startMillis)
                .putExtra("autoplay", autoplay).putExtra("lightbox", lightbox);
    }
}
