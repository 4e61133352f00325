/*
 * Robolectric tests for the photo grid and the photo viewer, run in native graphics mode so
 * bitmaps are really drawn and their pixels can be read. openPhotos reaches PhotosActivity from
 * the home screen's menu and waits until mPhotos holds the first 30 photos. Tests then inspect
 * grid rows, count image requests on the replacement server, and open the viewer by tapping a
 * row's foreground view. The viewer case checks the shared photo twice, once as a file in the
 * cache folder and once as the bytes the content provider serves. waitWithClock advances the main
 * looper's clock between checks, because image delivery is posted with a delay.
 */
package com.galvimex.andfluminense.phone;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.PhotoFeed;
import com.galvimex.replacement.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Photo grid, photo viewer and its share through CacheFileProvider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest {

    /**
     * Assigned by openPhotos, which every test here calls.
     */
    private ReplacementServer mServer;

    private PhotosActivity openPhotos() {
        mServer = AppHost.server();
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.SlidingMenuItemClick(R.id.ribbon_menu_photos);
        final PhotosActivity photos = AppHost.startNext();
        AppHost.waitFor(() -> photos.mPhotos.size() == 30);
        return photos;
    }

    /** Waits while the clock runs: Picasso hands its images over in batches after 200 ms. */
    private static void waitWithClock(Callable<Boolean> condition) {
        AppHost.waitFor(() -> {
            // The paused main looper runs only posts that fall due when its clock moves. Without
            // this step a delayed image handover would never run and the wait could not end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.call();
        });
    }

    @Test
    public void photosTwoARowNextPageWithoutRepeats() {
        final PhotosActivity photos = openPhotos();
        // The list is newest first, so "Photo 35" comes ahead of the others.
        assertEquals("Photo 35", photos.mPhotos.get(0).title);
        // Each row holds two photos, so row r shows positions 2r and 2r+1. Row 1 is tagged 2 and
        // 3.
        final View row = ((ListView) photos.findViewById(R.id.list)).getChildAt(1);
        assertEquals(Arrays.asList(2, 3), Arrays.asList(row.findViewById(R.id.foreground1).getTag(),
                row.findViewById(R.id.foreground2).getTag()));
        waitWithClock(() -> ((ImageView) row.findViewById(R.id.photo2)).getDrawable() instanceof BitmapDrawable);
        // Binding and layout passes must not fetch the same grid image more than once.
        assertEquals(1, mServer.requestsTo("www.sportsfeed.example", "/img/photo/731_n.jpg").size());

        ((ListView) photos.findViewById(R.id.list)).setSelection(14);
        // Selecting row 14, the last of 15 rows for 30 photos, must load the next page.
        AppHost.waitFor(() -> photos.mPhotos.size() > 30);
        assertEquals(1, mServer.requestsTo("www.sportsfeed.example", ".*/img_list/13/0/0/2/30.ijson").size());
        // page 2 brings six, one of them a photo already shown
        final Set<Long> ids = new HashSet<Long>();
        for (PhotoFeed feed : photos.mPhotos) {
            ids.add(feed.highImageId);
        }
        // 30 photos plus the six of page 2, minus the one already shown, make 35. The 35 distinct
        // highImageIds prove the duplicate was dropped rather than shown twice.
        assertEquals(35, photos.mPhotos.size());
        assertEquals(35, ids.size());
        // the last row holds one photo: a row recycled there keeps no photo of its earlier place
        final ListView list = (ListView) photos.findViewById(R.id.list);
        // 35 photos fill 18 rows, so row 17 holds only photo 34. Passing the earlier row as
        // convertView checks that binding hides the second slot and clears its image.
        final View last = list.getAdapter().getView(17, row, list);
        assertEquals(View.INVISIBLE, last.findViewById(R.id.foreground2).getVisibility());
        assertNull(((ImageView) last.findViewById(R.id.photo2)).getDrawable());
    }

    @Test
    public void viewerOpensOnTappedPhotoAndSharesItThroughTheProvider() throws Exception {
        final PhotosActivity photos = openPhotos();
        ((ListView) photos.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.foreground2).performClick();
        // Tapping the second photo of row 0 opens the viewer.
        final PhotoDetailsActivity viewer = AppHost.startNext();
        final ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        // The viewer opens on the tapped photo, index 1.
        assertEquals(1, pager.getCurrentItem());
        final View page = ((PhotoDetailsPagerAdapter) pager.getAdapter()).getFragment(1).getView();
        waitWithClock(() -> ((ImageView) page.findViewById(R.id.image)).getDrawable() != null);
        // The viewer fetches the larger "_z" image, unlike the "_n" image the grid uses.
        assertEquals(1, mServer.requestsTo("www.sportsfeed.example", "/img/photo/733_z.jpg").size());

        // a share target on the device
        final ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Send");
        // Registering an activity that answers ACTION_SEND for text/plain gives the share a target
        // on the device. The share intent later names that target's package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);

        viewer.findViewById(R.id.more).performClick();
        // The chooser is started only after some delay, so the test waits for it before reading
        // it.
        AppHost.waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        final Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The read-permission grant on the chooser lets the target open the content URI.
        assertTrue((chooser.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.mail", share.getPackage());
        final Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's last segment and the cache file name both come from the title's hashCode,
        // under the "fluminence" folder with a ".jpeg" suffix.
        assertEquals("content://com.galvimex.andfluminence.provider/" + "Photo 34".hashCode(), uri.toString());

        final byte[] saved = Files.readAllBytes(new File(viewer.getCacheDir(), "fluminence/" + "Photo 34".hashCode() + ".jpeg").toPath());
        // The saved file begins with the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, saved[0]);
        assertEquals((byte) 0xD8, saved[1]);
        final InputStream in = viewer.getContentResolver().openInputStream(uri);
        final byte[] served = new byte[saved.length];
        int n = 0;
        // The loop reads until the buffer is full or read returns 0 or less. The read that follows
        // must return -1, so the provider serves exactly as many bytes as the file holds.
        for (int r; n < served.length && (r = in.read(served, n, served.length - n)) > 0; n += r) {
        }
        assertEquals(-1, in.read());
        try {
            in.close();
        } catch (RuntimeException e) { // JDK 17 keeps java.io closed to Robolectric's fd handling
        }
        assertArrayEquals(saved, served);
        // The provider reports image/jpeg for the URI.
        assertEquals("image/jpeg", viewer.getContentResolver().getType(uri));
        try { // nothing outside the cache folder is served
            // The encoded slash keeps ".." inside one path segment, and the provider must still
            // refuse it with FileNotFoundException. fail runs only if the stream opens.
            viewer.getContentResolver().openInputStream(Uri.parse("content://com.galvimex.andfluminence.provider/..%2Fx"));
            fail();
        } catch (FileNotFoundException expected) {
        }

        pager.setCurrentItem(2);
        final View next = ((PhotoDetailsPagerAdapter) pager.getAdapter()).getFragment(2).getView();
        waitWithClock(() -> ((ImageView) next.findViewById(R.id.image)).getDrawable() != null);
        // The page is drawn into a bitmap at its laid-out size, and its center pixel is read.
        final Bitmap drawn = Bitmap.createBitmap(next.getWidth(), next.getHeight(), Bitmap.Config.ARGB_8888);
        next.draw(new Canvas(drawn)); // a swiped-to page shows its photo, not the black background
        assertTrue(drawn.getPixel(next.getWidth() / 2, next.getHeight() / 2) != Color.BLACK);
    }

    @Test
    public void photoThatFailsToLoadIsAskedForOnce() {
        final PhotosActivity photos = openPhotos();
        final String photo = "/img/photo/730_z.jpg"; // the fifth, which no other case opens
        // The count is taken before the tap, so only requests caused by opening the viewer are
        // compared.
        final int before = mServer.requestsTo("www.sportsfeed.example", photo).size();
        mServer.failing.add(photo);
        try {
            ((ListView) photos.findViewById(R.id.list)).getChildAt(2).findViewById(R.id.foreground1).performClick();
            AppHost.startNext();
            // Ten rounds of 200 ms on the clock, each followed by settling, give any retry two
            // seconds of virtual time. Exactly one new request means the failed photo is not asked
            // for again.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                AppHost.settle(100);
            }
            assertEquals(before + 1, mServer.requestsTo("www.sportsfeed.example", photo).size());
        } finally {
            // The failure rule is cleared in finally, so it is removed even when the assertion
            // fails.
            mServer.failing.clear();
        }
    }
}
