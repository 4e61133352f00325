/*
 * Builds an intent that plays a feed's YouTube video in the standalone player, taking the video id
 * from the URL's "v" query parameter.
 */
package com.galvimex.andfluminense.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.VideoFeed;

public final class YoutubeIntents {

    public static Intent createYoutubeIntent(Activity activity, VideoFeed videoFeed) {
        final Uri uri = Uri.parse(videoFeed.videoUrl);
        // URLs without a "v" parameter give a null id.
        final String videoId = uri.getQueryParameter("v");
        final String apiKey = activity.getString(R.string.youtube_api_key);
        // Playback starts at 0 ms, autoplays, and opens full-screen rather than in a lightbox.
        return YouTubeStandalonePlayer.createVideoIntent(activity, apiKey, videoId, 0, true, false);
    }
}
