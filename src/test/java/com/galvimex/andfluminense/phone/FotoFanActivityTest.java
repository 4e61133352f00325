/*
 * Drives the photo booth with Robolectric's native graphics, so bitmaps hold real pixels and the
 * tests can check colours. openFromDrawer() registers one back camera turned 90 degrees, grants
 * camera and storage access and opens the screen from Home's drawer; toFilterStep() then feeds a
 * picked picture through crop to the filter step. Tests check the saved files, the media insert,
 * the share intent, preview sizing and rotation, the missing-camera message, sticker gestures and
 * the refused-permission path. event(), touch() and frame() build multi-pointer events and draw
 * the view after each, as a new frame would.
 */
package com.galvimex.andfluminense.phone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.fotofan.ImageSaver;
import com.galvimex.andfluminense.fotofan.TouchPointerTracker;
import com.galvimex.andfluminense.fotofan.view.CameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FotoFan photo booth from the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FotoFanActivityTest {

    /**
     * The order matters: the refused-permission test compares the requested array with this one
     * element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static FotoFanActivity openFromDrawer() {
        AppHost.server();
        final Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Registers a single camera, id 0, facing back, with its sensor turned 90 degrees; the
        // shutter test later removes it.
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.SlidingMenuItemClick(R.id.ribbon_menu_fotofan);
        return AppHost.startNext();
    }

    private static boolean shows(FotoFanActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.FrameLayoutFotofanMainFragment)
                == activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Picks a blue 400x300 picture from the gallery and crops it, up to the filter step. */
    private static void toFilterStep(final FotoFanActivity fotofan) throws Exception {
        // The shutter is enabled only once the camera is ready, so the steps below start from a
        // working home step.
        AppHost.waitFor(() -> shows(fotofan, FotoFanActivity.FRAGMENT_TAG_FOTOFAN_HOME)
                && fotofan.findViewById(R.id.btn_shutter).isEnabled());

        final Bitmap picked = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        final FileOutputStream out = new FileOutputStream(file);
        // Written as a 400x300 blue JPEG at quality 90 into the cache directory, the file the
        // gallery result points at.
        picked.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        fotofan.findViewById(R.id.btn_gallery).performClick();
        // The gallery button must ask for a result with ACTION_PICK; the reply below answers that
        // very intent with the file's URI.
        final Intent pick = shadowOf(fotofan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(fotofan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppHost.waitFor(() -> shows(fotofan, FotoFanActivity.FRAGMENT_TAG_FOTOFAN_CROP));
        // Gives the crop step 100 ms to settle before the next menu item is tapped.
        AppHost.settle(100);

        shadowOf(fotofan).clickMenuItem(R.id.menu_next);
        AppHost.waitFor(() -> shows(fotofan, FotoFanActivity.FRAGMENT_TAG_FOTOFAN_FILTER));
        AppHost.settle(100);
    }

    @Test
    public void pickedImageGoesThroughCropFilterBorderStickerToShare() throws Exception {
        final FotoFanActivity fotofan = openFromDrawer();
        toFilterStep(fotofan);
        final String name = fotofan.getImageName();
        // Cropping must already have written the CROP file under the image's name.
        assertTrue(new File(ImageSaver.getPathForPicture(fotofan, name, "CROP")).exists());

        click(fotofan, R.id.filters, 1);
        // Waits until the latest dialog has closed after the filter is picked, before a border is
        // chosen.
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(fotofan, R.id.borders, 0);
        click(fotofan, R.id.layers, 1);

        shadowOf(fotofan).clickMenuItem(R.id.menu_next);
        AppHost.waitFor(() -> shows(fotofan, FotoFanActivity.FRAGMENT_TAG_FOTOFAN_SHARE));
        final String path = ImageSaver.getPathForPicture(fotofan, name, "FILTER");
        final Bitmap saved = BitmapFactory.decodeFile(path);
        // a blue picture inside the red frame of border 1, sticker 2 (a magenta diamond) in its middle
        final int corner = saved.getPixel(2, 2);
        // The hex text of the pixel is the failure message; a corner pixel must be mostly red.
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 180 && Color.green(corner) < 80 && Color.blue(corner) < 80);
        final int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // The centre must have strong red and blue, the magenta of the sticker.
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 180 && Color.blue(centre) > 180);
        // The saved picture was inserted into the external images store.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(fotofan.getContentResolver()).getInsertStatements().get(0).getUri());

        fotofan.findViewById(R.id.btn_mail).performClick();
        // The started intent carries the mail intent under EXTRA_INTENT, whose stream must be the
        // FILTER file.
        final Intent mail = shadowOf(fotofan).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(path)), mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void nextTappedTwiceSavesTwice() throws Exception {
        final FotoFanActivity fotofan = openFromDrawer();
        toFilterStep(fotofan);
        final String path = ImageSaver.getPathForPicture(fotofan, fotofan.getImageName(), "FILTER");
        shadowOf(fotofan).clickMenuItem(R.id.menu_next);
        // tapped again once the first save is through, before the share step shows
        for (int i = 0; i < 500 && !path.equals(fotofan.getSharedPreferences("PREFS", 0).getString("image", null)); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        shadowOf(fotofan).clickMenuItem(R.id.menu_next);
        AppHost.settle(1000);
        // Each tap of next must insert one picture, so two taps give two inserts.
        assertEquals(2, shadowOf(fotofan.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void previewFillsItsFrameAndPictureTurnsWithTheScreen() throws Exception {
        // a tall phone, held upside down
        RuntimeEnvironment.setQualifiers("w320dp-h640dp");
        // The rotation is set before the screen opens, so the preview and the saved picture both
        // take it into account.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        final FotoFanActivity fotofan = openFromDrawer();
        AppHost.waitFor(() -> shows(fotofan, FotoFanActivity.FRAGMENT_TAG_FOTOFAN_HOME)
                && fotofan.findViewById(R.id.btn_shutter).isEnabled());
        AppHost.settle(100);
        final FrameLayout frame = (FrameLayout) fotofan.findViewById(R.id.camera_view);
        final CameraPreview preview = (CameraPreview) frame.getChildAt(0);
        // as tall as its frame, and as wide as the camera's 4:3 picture then is
        assertEquals(frame.getHeight(), preview.getHeight());
        // A 4:3 picture on a tall screen: the width must be three quarters of the height, within
        // one pixel.
        assertEquals(preview.getHeight() * 3 / 4f, preview.getWidth(), 1);

        // the camera hands over a picture as its sensor sees it: red on top, blue below
        final Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        final Canvas top = new Canvas(shot);
        // Only rows 0 to 149 are painted red, the top half of the 400x300 shot.
        top.clipRect(0, 0, 400, 150);
        top.drawColor(Color.RED);
        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Handed straight to the preview as if camera 0 had taken the picture.
        preview.onPictureTaken(jpeg.toByteArray(), Camera.open(0));
        AppHost.waitFor(() -> shows(fotofan, FotoFanActivity.FRAGMENT_TAG_FOTOFAN_CROP));
        final Bitmap saved = BitmapFactory.decodeFile(ImageSaver.getPathForPicture(fotofan, fotofan.getImageName(), "CAMERA"));
        // upright as the preview showed it: the sensor's top edge on the user's left
        assertEquals(300, saved.getWidth());
        // The 400x300 shot is saved 300 wide and 400 tall, so it was turned a quarter turn.
        assertEquals(400, saved.getHeight());
        assertTrue(Color.red(saved.getPixel(10, 200)) > 180);
        // Both sample points sit at mid-height 200, one near the left edge and one near the right
        // edge of the 300-pixel width.
        assertTrue(Color.blue(saved.getPixel(290, 200)) > 180);
    }

    @Test
    public void shutterSaysWhenTheCameraIsGone() {
        final FotoFanActivity fotofan = openFromDrawer();
        AppHost.waitFor(() -> shows(fotofan, FotoFanActivity.FRAGMENT_TAG_FOTOFAN_HOME)
                && fotofan.findViewById(R.id.btn_shutter).isEnabled());
        // the user leaves, another app takes the camera meanwhile, the user comes back
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(fotofan);
        // With no camera registered, the resume that follows finds none to open.
        ShadowCamera.clearCameraInfo();
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(fotofan);
        AppHost.pump();
        fotofan.findViewById(R.id.btn_shutter).performClick();
        AppHost.pump();
        assertEquals("Camera is not available", ShadowToast.getTextOfLatestToast());
        // Only the toast must appear; the latest dialog must not be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stickersFollowOneAndTwoFingers() throws Exception {
        final FotoFanActivity fotofan = openFromDrawer();
        toFilterStep(fotofan);
        final View image = fotofan.findViewById(R.id.image);
        final int x = image.getWidth() / 2;
        final int y = image.getHeight() / 2;
        // the yellow circle, 160 pixels wide, comes in the middle
        click(fotofan, R.id.layers, 0);
        frame(image);

        // one finger drags it up and left by (-70, -56), after a first jump of 70 that is left out
        touch(image, MotionEvent.ACTION_DOWN, 0, x, y);
        for (int step = 0; step <= 7; step++) {
            // Eight moves from x - 70 to x - 140 in steps of 10, and from y to y - 56 in steps of
            // 8, so the drag measured from the first move is (-70, -56).
            touch(image, MotionEvent.ACTION_MOVE, 0, x - 70 - 10 * step, y - 8 * step);
        }
        Bitmap frame = touch(image, MotionEvent.ACTION_UP, 0, x - 140, y - 56);
        // near its new middle, 40 pixels short of the top left corner
        assertTrue(yellow(frame.getPixel(x - 102, y - 79)));

        // the cyan triangle comes in the middle, over the circle's corner; two fingers on it spread
        // from 40 to 100 pixels apart
        click(fotofan, R.id.layers, 2);
        frame(image);
        touch(image, MotionEvent.ACTION_DOWN, 0, x, y);
        // ACTION_POINTER_DOWN with 1 shifted by ACTION_POINTER_INDEX_SHIFT says the pointer at
        // index 1 went down.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, x, y, 1, x + 40, y);
        // Six moves of the second finger from x + 50 to x + 100 while the first stays at (x, y).
        for (int dx = 50; dx <= 100; dx += 10) {
            frame = touch(image, MotionEvent.ACTION_MOVE, 0, x, y, 1, x + dx, y);
        }
        // the triangle, twice as large
        assertTrue(cyan(frame.getPixel(x + 80, y + 60)));
    }

    @Test
    public void trackerCountsTheFingersDown() {
        // two fingers down; the first lifts, the second moves, then lifts
        final TouchPointerTracker tracker = new TouchPointerTracker();
        tracker.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 10, 10));
        tracker.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 10, 10, 1, 50, 10));
        // Without an index in the action this is pointer index 0, the first finger, going up.
        tracker.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP, 0, 10, 10, 1, 50, 10));
        // Only pointer id 1 is left, so the move carries that one pointer.
        tracker.onTouchEvent(event(MotionEvent.ACTION_MOVE, 1, 55, 10));
        assertEquals(1, tracker.getPointerCount());
        tracker.onTouchEvent(event(MotionEvent.ACTION_UP, 1, 55, 10));
        assertEquals(0, tracker.getPointerCount());
    }

    /** A touch event of the pointers given as id, x, y. */
    private static MotionEvent event(int action, float... pointers) {
        // Pointers come as id, x, y triples; values beyond the last full triple are ignored.
        final int count = pointers.length / 3;
        final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = (int) pointers[3 * i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = pointers[3 * i + 1];
            coords[i].y = pointers[3 * i + 2];
        }
        // Both times are 0, precision is 1 on each axis, and meta state, buttons, device, edge
        // flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Hands the view a touch event, then draws it, as the next frame does. */
    private static Bitmap touch(View view, int action, float... pointers) {
        view.dispatchTouchEvent(event(action, pointers));
        // The returned bitmap shows the view right after the event, so a test can check the effect
        // of each move.
        return frame(view);
    }

    private static Bitmap frame(View view) {
        // The view must already have a size; Bitmap.createBitmap throws when width or height is 0.
        final Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        return frame;
    }

    private static boolean yellow(int color) {
        // Loose bounds so JPEG and blending shifts in colour still pass.
        return Color.red(color) > 180 && Color.green(color) > 150 && Color.blue(color) < 80;
    }

    private static boolean cyan(int color) {
        return Color.red(color) < 80 && Color.green(color) > 150 && Color.blue(color) > 150;
    }

    private static void click(FotoFanActivity activity, int id, int position) {
        final GridView grid = (GridView) activity.findViewById(id);
        // getChildAt counts visible children, so this view matches the adapter position only while
        // the grid shows its first items.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void deniedPermissionShowsTheMessageAndCloses() {
        AppHost.server();
        // Started directly, with no permissions granted, so the screen must ask for both.
        final FotoFanActivity fotofan = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FotoFanActivity.class));
        final ShadowActivity.PermissionsRequest request = shadowOf(fotofan).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // camera allowed, storage refused
        fotofan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The toast names the refused permission, followed by a fixed text.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE + ": acesso negado.", ShadowToast.getTextOfLatestToast());
        // One refused permission is enough for the screen to close.
        assertTrue(fotofan.isFinishing());
    }
}
