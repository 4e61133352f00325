package com.galvimex.andfluminense.phone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.fotofan.ImageSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: the FotoFan photo booth from the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FotoFanActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static FotoFanActivity openFromDrawer() {
        AppHost.server();
        final Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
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

    @Test
    public void pickedImageGoesThroughCropFilterBorderStickerToShare() throws Exception {
        final FotoFanActivity fotofan = openFromDrawer();
        AppHost.waitFor(() -> shows(fotofan, FotoFanActivity.FRAGMENT_TAG_FOTOFAN_HOME)
                && fotofan.findViewById(R.id.btn_shutter).isEnabled());

        final Bitmap picked = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        final FileOutputStream out = new FileOutputStream(file);
        picked.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        fotofan.findViewById(R.id.btn_gallery).performClick();
        final Intent pick = shadowOf(fotofan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(fotofan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppHost.waitFor(() -> shows(fotofan, FotoFanActivity.FRAGMENT_TAG_FOTOFAN_CROP));
        AppHost.settle(100);

        shadowOf(fotofan).clickMenuItem(R.id.menu_next);
        AppHost.waitFor(() -> shows(fotofan, FotoFanActivity.FRAGMENT_TAG_FOTOFAN_FILTER));
        AppHost.settle(100);
        final String name = fotofan.getImageName();
        assertTrue(new File(ImageSaver.getPathForPicture(fotofan, name, "CROP")).exists());

        click(fotofan, R.id.filters, 1);
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(fotofan, R.id.borders, 0);
        click(fotofan, R.id.layers, 1);

        shadowOf(fotofan).clickMenuItem(R.id.menu_next);
        AppHost.waitFor(() -> shows(fotofan, FotoFanActivity.FRAGMENT_TAG_FOTOFAN_SHARE));
        final String path = ImageSaver.getPathForPicture(fotofan, name, "FILTER");
        final Bitmap saved = BitmapFactory.decodeFile(path);
        // a blue picture inside the red frame of border 1, sticker 2 (a magenta diamond) in its middle
        final int corner = saved.getPixel(2, 2);
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 180 && Color.green(corner) < 80 && Color.blue(corner) < 80);
        final int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 180 && Color.blue(centre) > 180);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(fotofan.getContentResolver()).getInsertStatements().get(0).getUri());

        fotofan.findViewById(R.id.btn_mail).performClick();
        final Intent mail = shadowOf(fotofan).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(path)), mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static void click(FotoFanActivity activity, int id, int position) {
        final GridView grid = (GridView) activity.findViewById(id);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void deniedPermissionShowsTheMessageAndCloses() {
        AppHost.server();
        final FotoFanActivity fotofan = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FotoFanActivity.class));
        final ShadowActivity.PermissionsRequest request = shadowOf(fotofan).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // camera allowed, storage refused
        fotofan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE + ": acesso negado.", ShadowToast.getTextOfLatestToast());
        assertTrue(fotofan.isFinishing());
    }
}
