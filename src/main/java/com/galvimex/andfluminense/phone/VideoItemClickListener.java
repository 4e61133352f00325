/*
 * Plays a tapped video when the YouTube player service is available; otherwise shows the service's
 * recovery dialog for errors the user can fix, or a long toast naming the error for the rest.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.VideoFeed;
import com.galvimex.andfluminense.helpers.YoutubeIntents;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {

    private final VideosActivity activity;

    VideoItemClickListener(final VideosActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> pAdapter, final View pView,
            final int pPosition, final long pId) {
        // The loader row shown while a page loads has no video behind it.
        if (pPosition >= activity.mAdapter.getItems().size()) {
            return;
        }
        // The availability check runs on every tap, so a service installed or updated after the
        // list was shown is picked up.
        final YouTubeInitializationResult result = YouTubeApiServiceUtil
                .isYouTubeApiServiceAvailable(activity);
        if (result.equals(YouTubeInitializationResult.SUCCESS)) {
            final VideoFeed item = activity.mAdapter.getItem(pPosition);
            activity.startActivity(YoutubeIntents.createYoutubeIntent(activity, item));
        } else if (result.isUserRecoverableError()) {
            // The error dialog gets request code 1, the code under which any recovery result
            // returns to the activity's onActivityResult.
            result.getErrorDialog(activity, 1).show();
        } else {
            // The string resource is used as a format pattern with the result's text as its single
            // argument.
            final String message = String.format(activity.getString(R.string.no_connection_message),
                    result.toString());
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
