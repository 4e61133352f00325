package com.garlelio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.replacement.AdData;
import com.galvimex.replacement.ReplacementServer;
import com.garlelio.example.BannerExampleActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: the ad library asks the ad server for a banner, shows it and opens its click. */
@RunWith(RobolectricTestRunner.class)
public class GarleLioLibraryTest {

    @Test
    public void bannerIsServedShownConfirmedAndOpensItsClick() throws Exception {
        final ReplacementServer server = AppHost.server();
        final int confirmations = AdData.CONFIRMATIONS.get();
        final Activity activity = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BannerExampleActivity.class));
        final ImageView banner = (ImageView) activity.findViewById(R.id.garlelio_banner);
        AppHost.waitFor(() -> banner.getDrawable() instanceof BitmapDrawable && AdData.CONFIRMATIONS.get() > confirmations);

        final List<ReplacementServer.Request> asked = server.requestsTo("ads.example", "/app_iphone_3_0/");
        final JSONObject request = new JSONObject(asked.get(asked.size() - 1).bodyText());
        assertEquals("example", request.getString("pid"));
        assertEquals("1", request.getString("alid"));
        assertEquals("1", request.getString("confirm"));
        final Bitmap image = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        assertEquals(64, image.getWidth());
        assertEquals(48, image.getHeight());

        assertTrue(banner.performClick());
        final Intent click = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, click.getAction());
        assertEquals("http://ads.example/click/example/1", click.getDataString());
    }

    @Test
    public void failedAnswersTakeTheErrorPath() {
        AppHost.server();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LinearLayout slot = new LinearLayout(activity);
        final ImageView banner = new ImageView(activity);
        slot.addView(banner);
        activity.setContentView(slot);
        final List<String> told = new ArrayList<String>();
        final GarleLioOptions options = new GarleLioOptions();
        options.setShowLoadingImages(false);
        options.setGarleLioListener(new GarleLioListener() {
            @Override
            public void bannerDownloadHasFinished(String type) {
                told.add(type);
            }

            @Override
            public void sdkIsDisplayed(String type) {
                told.add(type);
            }

            @Override
            public boolean shouldOpenURL(String url) {
                return false;
            }
        });

        // The server refuses a request without publisher: the call fails.
        GarleLioLibrary.addSmallBanner(activity, "", 1, options, banner, null);
        AppHost.waitFor(() -> logged(">> onError : " + 2));
        // An unknown slot gets no ad: the answer holds no banner.
        GarleLioLibrary.addSmallBanner(activity, "example", 99, options, banner, null);
        AppHost.waitFor(() -> logged("No banner in the answer"));

        AppHost.settle(300);
        assertTrue(told.isEmpty());
        assertNull(banner.getDrawable());
    }

    private static boolean logged(String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NXM")) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }
}
