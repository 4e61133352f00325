/*
 * Opens a tapped video row in the YouTube player after checking that the YouTube API service is
 * usable on the device. The list position is first shifted past the header rows to get the
 * adapter's index. The service check then picks one of three paths: launch the player intent, show
 * the library's recovery dialog, or toast a no-connection message.
 */
package com.galvimex.andfluminense.phone;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.VideoFeed;
import com.galvimex.andfluminense.helpers.YoutubeIntents;

final class HomeVideoItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity activity;

    HomeVideoItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows come before adapter items. With one header, a tap at position 3 reads
        // adapter item 2, and a tap on the header itself is ignored.
        if (position >= activity.mListView.getHeaderViewsCount()) {
            position -= activity.mListView.getHeaderViewsCount();
            VideoFeed videoFeed = activity.mAdapter.getItem(position);

            // getItem can return null for an index with no item, and in that case nothing happens.
            if (videoFeed != null) {
                // Check to make sure the YouTube API service is available
                YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(activity);
                if (result.equals(YouTubeInitializationResult.SUCCESS)) {
                    // It's available so create the Intent and launch it
                    Intent intent = YoutubeIntents.createYoutubeIntent(activity, videoFeed);
                    activity.startActivity(intent);
                } else if (result.isUserRecoverableError()) {
                    // The 1 is the request code the recovery dialog uses if it starts another
                    // activity for a result.
                    Dialog errorDialog = result.getErrorDialog(
                            activity, 1);
                    errorDialog.show();
                } else {
                    // The result's toString() fills the placeholder in the format string.
                    String errorMessage = String.format(activity.getString(R.string.no_connection_message),
                            result.toString());
                    Toast.makeText(
                            activity,
                            errorMessage,
                            Toast.LENGTH_LONG
                    ).show();
                }
            }
        }
    }
}
