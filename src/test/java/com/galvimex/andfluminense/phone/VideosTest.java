/*
 * Drives the video flow of the app through Robolectric, starting from a server set up by AppHost
 * and a launched HomeActivity. The test first taps the home screen's video list and reads the
 * player intent that was recorded. It then opens VideosActivity from the drawer and checks the
 * first page's order and a tap. Last, it scrolls to the end so the next page is loaded. Each step
 * waits on adapter counts, because the items arrive after the activity starts.
 */
package com.galvimex.andfluminense.phone;

import android.content.Intent;
import android.widget.ListView;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.VideoFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Videos: the server's list, the player intent on a tap, and the next page. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    private static final String PLAYER = "com.google.android.youtube.api.StandalonePlayerActivity.START_VIDEO";

    @Test
    public void videosFromServerOpenThePlayerAndLoadMore() {
        AppHost.server();
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Tapping before any item has arrived would hit an empty list, so the test polls the
        // adapter count first.
        AppHost.waitFor(() -> home.mAdapter.getCount() > 0);
        // The home list can have header rows, so getHeaderViewsCount() is the position of the
        // first video; that video carries id vid019.
        home.mListView.performItemClick(null, home.mListView.getHeaderViewsCount(), 0);
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(PLAYER, player.getAction());
        assertEquals("vid019", player.getStringExtra("video_id"));

        home.SlidingMenuItemClick(R.id.ribbon_menu_videos);
        final VideosActivity videos = AppHost.startNext();
        // The items run newest first and the first page holds 15 of them: index 2 is "Video 18"
        // (id vid017), and after the second page arrives index 19 is "Video 1".
        AppHost.waitFor(() -> videos.mAdapter.getItems().size() == 15);
        final VideoFeed third = videos.mAdapter.getItem(2);
        assertEquals("Video 18", third.title);
        final ListView list = (ListView) videos.findViewById(R.id.list);
        // The position here is used as the adapter index 2 directly, so this list has no header
        // row in front of the videos.
        list.performItemClick(null, 2, 0);
        player = shadowOf(videos).getNextStartedActivity();
        assertEquals(PLAYER, player.getAction());
        assertEquals("vid017", player.getStringExtra("video_id"));

        // near the end a loader row appears until page 2 is in; tapping it starts nothing
        list.setSelection(14);
        // Selecting the last item (14) makes the adapter add one loader row, so the count reaches
        // 16 before the second page is in, and that row sits at position 15.
        AppHost.waitFor(() -> videos.mAdapter.getCount() == 16);
        list.performItemClick(null, 15, 0);
        assertNull(shadowOf(videos).getNextStartedActivity());
        // The loader row is then replaced by the 5 items of page 2, which makes 20 items and no
        // loader row.
        AppHost.waitFor(() -> videos.mAdapter.getItems().size() == 20);
        assertEquals("Video 1", videos.mAdapter.getItem(19).title);
    }
}
