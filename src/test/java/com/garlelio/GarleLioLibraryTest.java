/*
 * Robolectric tests that drive GarleLioLibrary against the ReplacementServer from
 * AppHost.server(), which each test calls first. Each test builds views, hands them to a library
 * entry point, and polls with AppHost.waitFor, often idling the main looper between polls. It then
 * checks what the server recorded (requests queried by host and path, or a confirmation counter),
 * what the image views show, and which activity a click starts. The formats test also samples
 * drawn window pixels to tell the served picture from what lies behind it.
 */
package com.garlelio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.replacement.AdData;
import com.galvimex.replacement.ReplacementServer;
import com.garlelio.behavior.DynamicAdBehavior;
import com.garlelio.example.BannerExampleActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad library asks the ad server for a banner, shows it and opens its click. */
@RunWith(RobolectricTestRunner.class)
public class GarleLioLibraryTest {

    /**
     * Covers the banner declared in BannerExampleActivity's layout, started through AppHost.
     */
    @Test
    public void bannerIsServedShownConfirmedAndOpensItsClick() throws Exception {
        final ReplacementServer server = AppHost.server();
        // The counter is read before the activity starts, so the wait below needs a confirmation
        // made by this banner, not one counted earlier.
        final int confirmations = AdData.CONFIRMATIONS.get();
        final Activity activity = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BannerExampleActivity.class));
        final ImageView banner = (ImageView) activity.findViewById(R.id.garlelio_banner);
        // Both conditions must hold: a decoded bitmap in the view and at least one new
        // confirmation.
        AppHost.waitFor(() -> banner.getDrawable() instanceof BitmapDrawable && AdData.CONFIRMATIONS.get() > confirmations);

        // The most recent request to the ad path is the one checked; an empty list would throw
        // here instead of failing an assertion.
        final List<ReplacementServer.Request> asked = server.requestsTo("ads.example", "/app_iphone_3_0/");
        final JSONObject request = new JSONObject(asked.get(asked.size() - 1).bodyText());
        assertEquals("example", request.getString("pid"));
        assertEquals("1", request.getString("alid"));
        assertEquals("1", request.getString("confirm"));

        // performClick returns true only when a click listener is set, so this also proves the
        // library attached one.
        assertTrue(banner.performClick());
        // Null here means the click started nothing, and getAction would then throw.
        final Intent click = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, click.getAction());
        assertEquals("http://ads.example/click/example/1", click.getDataString());
    }

    /** The retractable, the extensible (at the bottom and the top), the splash and the interstitial. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachFormatIsShownConfirmedAndOpensItsClick() {
        final ReplacementServer server = AppHost.server();
        // Each format gets a fresh activity and views, so nothing shown by one pass can satisfy
        // the next pass's checks.
        for (final String pid : new String[] {"ret", "bottom", "top", "inter", "splash"}) {
            final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            final RelativeLayout root = new RelativeLayout(activity);
            activity.setContentView(root);
            final LinearLayout frame = new LinearLayout(activity);
            root.addView(frame, new RelativeLayout.LayoutParams(-1, -2));
            final ImageView image = new ImageView(activity);
            final ImageButton close = new ImageButton(activity);
            // For every format but the extensible ones, the served image is also the view whose
            // tap opens the click.
            ImageView big = image;
            final int alid;
            if (pid.equals("splash") || pid.equals("inter")) {
                frame.addView(image);
                // The slot ids differ per format (splash 8, inter 9, ret 6, bottom and top 7) and
                // also appear in the expected confirm and click paths.
                alid = pid.equals("splash") ? 8 : 9;
                if (alid == 8) {
                    final GarleLioOptions options = new GarleLioOptions();
                    // Only the splash is made closable, which the extra checks for alid 8 below
                    // rely on.
                    options.setClosable(true);
                    GarleLioLibrary.addSplashScreenBanner(activity, pid, alid, options, image, close, null);
                } else {
                    GarleLioLibrary.addInsterstitielBanner(activity, pid, alid, null, image, null, null);
                }
            } else if (pid.equals("ret")) {
                final TextView text = new TextView(activity);
                alid = 6;
                // The same text view is passed for both trailing arguments.
                GarleLioLibrary.addRetBanner(activity, pid, alid, false, null, inner(frame, image, text), text, text);
            } else {
                // Bottom and top get a second, separate view for the big banner in its own frame.
                big = new ImageView(activity);
                final LinearLayout bigFrame = new LinearLayout(activity);
                root.addView(bigFrame, new RelativeLayout.LayoutParams(-1, -2));
                alid = 7;
                // The fourth argument is true only for "top", so the two passes cover both
                // placements.
                GarleLioLibrary.addExtBanner(activity, pid, alid, pid.equals("top"), null, inner(frame, image),
                        inner(bigFrame, big), null, new ImageButton(activity), new ImageButton(activity),
                        new ImageButton(activity));
            }
            // For example, the retractable gives "/confirm/ret/6".
            final String confirm = "/confirm/" + pid + "/" + alid;
            AppHost.waitFor(() -> {
                // Each poll runs 100 ms of pending main-looper work, so posted or delayed steps of
                // the library advance between checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Exactly one confirmation is required, so a format confirmed twice on a single
                // show fails.
                return image.getDrawable() instanceof BitmapDrawable && server.requestsTo("ads.example", confirm).size() == 1;
            });
            assertTrue(image.isShown());
            // True only for bottom and top.
            if (big != image) {
                // The small banner's tap deploys the big one, whose tap opens the click.
                image.performClick();
                assertTrue(big.isShown());
            }
            big.performClick();
            assertEquals("http://ads.example/click/" + pid + "/" + alid,
                    shadowOf(activity).getNextStartedActivity().getDataString());
            // Only the splash is shown a second and third time; executeIntro is what triggers each
            // new showing.
            if (alid == 8) {
                // The closable splash shown again is confirmed again and keeps its close button,
                // whose tap closes it; shown once more, it is back.
                GarleLioLibrary.executeIntro();
                AppHost.waitFor(() -> {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    // A second confirmation for the same path proves the repeat showing is
                    // reported again.
                    return server.requestsTo("ads.example", confirm).size() == 2 && close.isShown();
                });
                // The top-left pixel of the served bitmap is the reference colour for the window
                // samples below.
                final int served = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
                // This gives the image's centre in window coordinates; for example, at (0, 40)
                // with size 200 by 100 it is (100, 90).
                final int[] at = new int[2];
                image.getLocationInWindow(at);
                at[0] += image.getWidth() / 2;
                at[1] += image.getHeight() / 2;
                close.performClick();
                assertFalse(image.isShown());
                // Once closed, the window at that point no longer shows the served colour.
                assertNotEquals(served, AppHost.drawn(activity).getPixel(at[0], at[1]));
                GarleLioLibrary.executeIntro();
                AppHost.waitFor(() -> {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    return server.requestsTo("ads.example", confirm).size() == 3 && image.isShown();
                });
                // Lets 1.5 s of delayed work finish before sampling, so the pixel reflects the
                // settled showing.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
                assertEquals(served, AppHost.drawn(activity).getPixel(at[0], at[1]));
            }
        }
    }

    /**
     * The dynamic extensible banner whose page has loaded: expanded and closed, or dragged a little
     * and let go, it is back to the small banner. Nothing in the library hands the expanding tap
     * or the drag to its behavior, so the test does.
     */
    @Test
    public void dynamicExtensibleBannerClosedOrDraggedBackShowsTheSmallOneAgain() {
        // The returned server is not needed, but the call still has to come first.
        AppHost.server();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RelativeLayout root = new RelativeLayout(activity);
        activity.setContentView(root);
        final LinearLayout frame = new LinearLayout(activity);
        root.addView(frame, new RelativeLayout.LayoutParams(-1, -2));
        final LinearLayout bigFrame = new LinearLayout(activity);
        root.addView(bigFrame, new RelativeLayout.LayoutParams(-1, -2));
        // The small image sits alone in its frame; the big image shares its RelativeLayout with
        // the web view.
        final ImageView image = inner(frame, new ImageView(activity));
        final WebView page = new WebView(activity);
        final ImageView big = inner(bigFrame, new ImageView(activity), page);
        final ImageButton close = new ImageButton(activity);
        // The slot is 17, the placement is not top, and the close button passed here is the one
        // whose listener is read below.
        GarleLioLibrary.addExtBanner(activity, "dyn", 17, false, null, image, big, page, close,
                new ImageButton(activity), new ImageButton(activity));
        // Waits until the library has installed its own loader as the page's client.
        AppHost.waitFor(() -> shadowOf(page).getWebViewClient() instanceof GarleLioPubWebViewLoader);
        // Robolectric's WebView loads nothing, so the finished load is reported by hand with the
        // URL the library asked for.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        AppHost.pump();
        // The cast proves the library set a DynamicAdBehavior as the close button's click
        // listener; the same object is then fed the tap and the touches.
        final DynamicAdBehavior behavior = (DynamicAdBehavior) shadowOf(close).getOnClickListener();

        behavior.onClick(image);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After the expanding tap and the transition time, the small banner is hidden.
        assertFalse(image.isShown());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(image.isShown());
        // Closing both shows the small banner again and removes the big frame from layout.
        assertEquals(View.GONE, bigFrame.getVisibility());

        // Dragged 20 px of the 300 px page and let go: it snaps back
        ReflectionHelpers.setField(page, "mBottom", 300); // the stand-in web view takes no size from layout
        // A press at y 400, then a move to 380, is a 20 px upward drag, about 7% of the 300 px
        // page.
        behavior.onTouch(image, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        behavior.onTouch(image, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 380, 0));
        // The big frame is visible during the drag.
        assertEquals(View.VISIBLE, bigFrame.getVisibility());
        // Releasing at the moved point is what makes the big frame go back to GONE once the time
        // has passed.
        behavior.onTouch(image, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 380, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, bigFrame.getVisibility());
        assertTrue(image.isShown());
    }

    /** An image view inside a RelativeLayout inside the frame, with the views beside it. */
    private static ImageView inner(LinearLayout frame, ImageView image, View... beside) {
        // The wrapper gives each banner the view nesting the library works on; the image is
        // returned so the call can be passed straight to the library.
        final RelativeLayout layout = new RelativeLayout(frame.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the image fills the width, while the views
        // beside it wrap their content.
        layout.addView(image, new RelativeLayout.LayoutParams(-1, -2));
        for (View view : beside) {
            layout.addView(view, new RelativeLayout.LayoutParams(-2, -2));
        }
        frame.addView(layout, new LinearLayout.LayoutParams(-1, -2));
        return image;
    }

    /**
     * Two failing requests must each reach the listener as one sdkHasFailed, with no download or
     * display report and no picture left in the view.
     */
    @Test
    public void failedAnswersTakeTheErrorPath() {
        AppHost.server();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LinearLayout slot = new LinearLayout(activity);
        final ImageView banner = new ImageView(activity);
        slot.addView(banner);
        activity.setContentView(slot);
        // Records every callback in order, so the final assertion sees both extra and misordered
        // calls.
        final List<String> told = new ArrayList<String>();
        final GarleLioOptions options = new GarleLioOptions();
        // Turning off loading images means nothing is put in the view before the answer, so the
        // null drawable checked at the end reflects the failures alone.
        options.setShowLoadingImages(false);
        options.setGarleLioListener(new GarleLioListener() {
            @Override
            public void bannerDownloadHasFinished(String type) {
                told.add("downloaded " + type);
            }

            @Override
            public void sdkIsDisplayed(String type) {
                told.add("displayed " + type);
            }

            @Override
            public void sdkHasFailed(String type) {
                told.add("failed " + type);
            }

            @Override
            public boolean shouldOpenURL(String url) {
                return false;
            }
        });

        // The server refuses a request without publisher: the call fails.
        GarleLioLibrary.addSmallBanner(activity, "", 1, options, banner, null);
        // Each call is awaited before the next, so the first callback is known to belong to the
        // empty publisher.
        AppHost.waitFor(() -> told.size() == 1);
        // An unknown slot gets no ad: the answer holds no banner.
        GarleLioLibrary.addSmallBanner(activity, "example", 99, options, banner, null);
        AppHost.waitFor(() -> told.size() == 2);

        // Extra time after the second callback lets any late callback arrive before the list is
        // compared.
        AppHost.settle(300);
        // Exactly two entries, both failures: a "downloaded" or "displayed" report would break the
        // equality.
        assertEquals(Arrays.asList("failed banner", "failed banner"), told);
        assertNull(banner.getDrawable());
    }
}
