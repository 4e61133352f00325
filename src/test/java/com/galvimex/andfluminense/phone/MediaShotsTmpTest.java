package com.galvimex.andfluminense.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaShotsTmpTest {
    static void shot(Activity a, String n) throws Exception {
        for (int i = 0; i < 15; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); AppHost.settle(50); }
        AppHost.screenshot(a, new File("/tmp/x/" + n + ".png"));
    }
    @Test
    public void shots() throws Exception {
        AppHost.server();
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.SlidingMenuItemClick(R.id.ribbon_menu_news);
        final NewsActivity news = AppHost.startNext();
        AppHost.waitFor(() -> news.mAdapter != null);
        shot(news, "news");
        ((ListView) news.findViewById(R.id.list)).performItemClick(null, 2, 0);
        Activity d = AppHost.startNext();
        shot(d, "details");
        home.SlidingMenuItemClick(R.id.ribbon_menu_videos);
        final VideosActivity v = AppHost.startNext();
        AppHost.waitFor(() -> v.mAdapter.getItems().size() > 0);
        shot(v, "videos");
        home.SlidingMenuItemClick(R.id.ribbon_menu_photos);
        final PhotosActivity p = AppHost.startNext();
        AppHost.waitFor(() -> p.mPhotos.size() > 0);
        shot(p, "photos");
        ((ListView) p.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.foreground2).performClick();
        Activity pd = AppHost.startNext();
        shot(pd, "photo");
    }
}
