/*
 * Hosts a photo workflow of four screens (home, crop, filter and share) that fragments swap in one
 * container, and supplies the shared resources those fragments ask for through
 * FotofanActivityView. mCurrentTag records the active screen: startNextActivity sets it and shows
 * the matching fragment, onCreateOptionsMenu picks the toolbar menu from it, and onBackPressed
 * steps it back one screen as the back stack pops. The Next menu item hands validation to the
 * visible crop or filter fragment. Border and layer resource ids and the RenderScript filter
 * object are built on first request and cached, while filter thumbnails are rebuilt on each call.
 */
package com.galvimex.andfluminense.phone;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.permission.helper.PermissionHelper;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.fotofan.FilteredImage;
import com.galvimex.andfluminense.fotofan.FotofanActivityView;
import com.galvimex.andfluminense.fotofan.RenderScriptFilters;
import com.galvimex.andfluminense.fragment.PhotoShareFragment;
import com.galvimex.andfluminense.fragment.fotofan.PhotoCropFragment;
import com.galvimex.andfluminense.fragment.fotofan.PhotoFilterFragment;
import com.galvimex.andfluminense.fragment.fotofan.PhotoFilterPhoneFragment;
import com.galvimex.andfluminense.fragment.fotofan.PhotoHomeStandardFragment;

import java.util.ArrayList;

public class FotoFanActivity extends NetcoDataActivityWithDrawer implements
        FotofanActivityView {

    public static final String FRAGMENT_TAG_FOTOFAN_HOME = "FRAGMENT_TAG_FOTOFAN_HOME";
    public static final String FRAGMENT_TAG_FOTOFAN_SHARE = "FRAGMENT_TAG_FOTOFAN_SHARE";
    public static final String FRAGMENT_TAG_FOTOFAN_FILTER = "FRAGMENT_TAG_FOTOFAN_FILTER";
    public static final String FRAGMENT_TAG_FOTOFAN_CROP = "FRAGMENT_TAG_FOTOFAN_CROP";
    /**
     * Filled lazily from R.array.borders, and filled again whenever it is null or empty.
     */
    private ArrayList<Integer> mArrayListBorderIds;
    private ArrayList<FilteredImage> mArrayListFilteredImage;
    /**
     * Filled lazily, once, from R.array.layers.
     */
    private ArrayList<Integer> mArrayListLayerCamera;
    /**
     * Created on the first displayProgressDialog call and reused for later messages.
     */
    private ProgressDialog mDialog;
    /**
     * Tag of the current screen; it stays null until startNextActivity first runs, and while null
     * no menu is inflated.
     */
    private String mCurrentTag;
    private String mImageName;
    private int mFilteredImageHashCode;
    protected RenderScriptFilters mInstaCamRS;
    private ArrayList<ResolveInfo> mInfos;

    public static void launch(Context context) {
        Intent intent = new Intent(context, FotoFanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait while still following the sensor between normal and reverse
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // Camera and storage access are requested together; the outcome reaches
        // FotoFanAccessCallback once onRequestPermissionsResult passes the grant results to the
        // helper.
        PermissionHelper.getInstance().requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new FotoFanAccessCallback(this));

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_fototan);
        setTitle(R.string.menu_fotofan);
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_fotofan;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result to the visible fragment
        try {
            // The result goes only to the fragment in the container, and only while it is visible;
            // if the container is empty, isVisible is called on null, and the exception is logged
            // rather than propagated.
            Fragment fragmentByTag = getSupportFragmentManager()
                    .findFragmentById(R.id.FrameLayoutFotofanMainFragment);
            if (fragmentByTag.isVisible()) {
                fragmentByTag.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            Log.e("FotoFanActivity", "onActivityResult error :", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        // Hands the grant results to the helper so it can finish the request started in onCreate;
        // requestCode is not used.
        PermissionHelper.getInstance().handlePermissionResult(permissions, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        switch (item.getItemId()) {

            case R.id.menu_close:
                // Close returns to the home screen by pushing it as a new step, not by popping the
                // back stack.
                startNextActivity(FRAGMENT_TAG_FOTOFAN_HOME);
                result = true;
                break;

            case R.id.menu_next:

                // Any tag other than the filter tag, including share or home, routes Next to the
                // crop fragment.
                if (TextUtils
                        .equals(mCurrentTag, FRAGMENT_TAG_FOTOFAN_FILTER)) {
                    // PhotoFilterFragment
                    Fragment fragmentByTag = getSupportFragmentManager()
                            .findFragmentByTag(FRAGMENT_TAG_FOTOFAN_FILTER);
                    if (fragmentByTag != null && fragmentByTag.isVisible()) {
                        ((PhotoFilterFragment) fragmentByTag).doValidateItem();
                        result = true;
                    }
                    // Next counts as handled even when no matching fragment is visible to
                    // validate.
                    result = true;
                } else {
                    // PhotoCropFragment
                    Fragment fragmentByTag = getSupportFragmentManager()
                            .findFragmentByTag(FRAGMENT_TAG_FOTOFAN_CROP);
                    if (fragmentByTag != null && fragmentByTag.isVisible()) {
                        ((PhotoCropFragment) fragmentByTag).doValidateItem();
                        result = true;
                    }
                    result = true;
                }
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public void displayHomeFragment() {

        PhotoHomeStandardFragment photoHomeFragment;

        // Reuses a home fragment already registered under its tag, and otherwise creates one.
        if (getSupportFragmentManager().findFragmentByTag(
                FRAGMENT_TAG_FOTOFAN_HOME) == null) {
            photoHomeFragment = new PhotoHomeStandardFragment();
        } else {
            photoHomeFragment = (PhotoHomeStandardFragment) getSupportFragmentManager()
                    .findFragmentByTag(FRAGMENT_TAG_FOTOFAN_HOME);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.FrameLayoutFotofanMainFragment,
                photoHomeFragment, FRAGMENT_TAG_FOTOFAN_HOME);
        // Each step is pushed under its own tag, so Back pops to the previous screen.
        fragmentTransaction.addToBackStack(FRAGMENT_TAG_FOTOFAN_HOME);
        fragmentTransaction.commit();
    }

    public void displayCropFragment() {

        PhotoCropFragment photoCropFragment;

        if (getSupportFragmentManager().findFragmentByTag(
                FRAGMENT_TAG_FOTOFAN_CROP) == null) {
            photoCropFragment = new PhotoCropFragment();
        } else {
            photoCropFragment = (PhotoCropFragment) getSupportFragmentManager()
                    .findFragmentByTag(FRAGMENT_TAG_FOTOFAN_CROP);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.FrameLayoutFotofanMainFragment,
                photoCropFragment, FRAGMENT_TAG_FOTOFAN_CROP);
        fragmentTransaction.addToBackStack(FRAGMENT_TAG_FOTOFAN_CROP);
        fragmentTransaction.commit();
    }

    public void displayFilterFragment() {

        PhotoFilterFragment photoFilterFragment;

        if (getSupportFragmentManager().findFragmentByTag(
                FRAGMENT_TAG_FOTOFAN_FILTER) == null) {
            // The filter step is created as the phone subtype of PhotoFilterFragment; a reused
            // instance is only cast to the base type.
            photoFilterFragment = new PhotoFilterPhoneFragment();
        } else {
            photoFilterFragment = (PhotoFilterFragment) getSupportFragmentManager()
                    .findFragmentByTag(FRAGMENT_TAG_FOTOFAN_FILTER);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.FrameLayoutFotofanMainFragment,
                photoFilterFragment, FRAGMENT_TAG_FOTOFAN_FILTER);
        fragmentTransaction.addToBackStack(FRAGMENT_TAG_FOTOFAN_FILTER);
        fragmentTransaction.commit();
    }

    @Override
    public void startNextActivity(String currentFragment) {
        // Any pending progress dialog is dismissed before screens switch; a null tag only hides
        // the dialog and keeps the current screen.
        hideProgressDialog();
        if (currentFragment != null) {
            mCurrentTag = currentFragment;
            displayFragment();
        }
    }

    private void displayFragment() {
        // Rebuilds the options menu so onCreateOptionsMenu picks the menu for the new tag.
        supportInvalidateOptionsMenu();

        if (FRAGMENT_TAG_FOTOFAN_CROP.equals(mCurrentTag)) {
            displayCropFragment();
        } else if (FRAGMENT_TAG_FOTOFAN_FILTER.equals(mCurrentTag)) {
            displayFilterFragment();
        } else if (FRAGMENT_TAG_FOTOFAN_SHARE.equals(mCurrentTag)) {
            displayShareFragment();
        } else {
            // A home tag or any unknown tag falls back to the home screen.
            displayHomeFragment();
        }
    }

    public void displayShareFragment() {

        // Unlike the other steps, the share screen is always a new fragment.
        PhotoShareFragment photoShareFragment = new PhotoShareFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.FrameLayoutFotofanMainFragment,
                photoShareFragment, FRAGMENT_TAG_FOTOFAN_SHARE);
        fragmentTransaction.addToBackStack(FRAGMENT_TAG_FOTOFAN_SHARE);
        fragmentTransaction.commit();
    }

    @Override
    public String getImageName() {
        return mImageName;
    }

    @Override
    public void setImageName(String imageName) {
        this.mImageName = imageName;
    }

    @Override
    public void onBackPressed() {

        try {
            Fragment fragmentByTag = getSupportFragmentManager()
                    .findFragmentByTag(FRAGMENT_TAG_FOTOFAN_HOME);
            // Back on the home screen finishes the activity instead of popping the back stack.
            if (fragmentByTag != null && fragmentByTag.isVisible()) {
                finish();
                return;
            }
        } catch (Exception e) {
            Log.e("FotoFanCropActivity", "onBackPressed error : ", e);
        }

        // Pops the back stack first, then rolls mCurrentTag back to match: crop goes to home,
        // filter to crop and share to filter, while home or null stays as it is.
        super.onBackPressed();

        // Init to the previous one
        if (TextUtils.equals(mCurrentTag, FRAGMENT_TAG_FOTOFAN_CROP)) {
            mCurrentTag = FRAGMENT_TAG_FOTOFAN_HOME;
        } else if (TextUtils.equals(mCurrentTag, FRAGMENT_TAG_FOTOFAN_FILTER)) {

            mCurrentTag = FRAGMENT_TAG_FOTOFAN_CROP;
        } else if (TextUtils.equals(mCurrentTag, FRAGMENT_TAG_FOTOFAN_SHARE)) {
            mCurrentTag = FRAGMENT_TAG_FOTOFAN_FILTER;
        }
        // Refreshes the menu for the rolled-back tag.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void hideProgressDialog() {

        if (mDialog != null) {
            // Dismisses without clearing mDialog, so displayProgressDialog can reuse it.
            mDialog.dismiss();
        }
    }

    @Override
    public void displayProgressDialog(int textId) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setIndeterminate(true); // sets the dialog as indeterminate
        }

        // Each call replaces the message on the single shared dialog before showing it.
        mDialog.setMessage(getString(textId));
        mDialog.show();
    }

    @Override
    public ArrayList<Integer> getArrayListBorderIds() {

        // An empty list also triggers a reload, so an empty borders array is read again on every
        // call.
        if (mArrayListBorderIds == null || mArrayListBorderIds.size() == 0) {
            TypedArray borderIds = getResources().obtainTypedArray(
                    R.array.borders);
            mArrayListBorderIds = new ArrayList<Integer>();

            for (int i = 0; i < borderIds.length(); i++) {
                // A missing resource at index i is stored as -1.
                mArrayListBorderIds.add(borderIds.getResourceId(i, -1));
            }
            // The TypedArray must be recycled once its ids have been copied out.
            borderIds.recycle();
        }
        return mArrayListBorderIds;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Share gets its own menu and crop and filter share the Next menu; home or no tag inflates
        // nothing, yet returning true still shows the empty menu.
        if (TextUtils.equals(mCurrentTag, FRAGMENT_TAG_FOTOFAN_SHARE)) {
            getMenuInflater().inflate(R.menu.fotofan_share, menu);
        } else if (TextUtils.equals(mCurrentTag, FRAGMENT_TAG_FOTOFAN_FILTER)
                || TextUtils.equals(mCurrentTag, FRAGMENT_TAG_FOTOFAN_CROP)) {
            getMenuInflater().inflate(R.menu.fotofan_next, menu);
        }

        return true;
    }

    @Override
    public ArrayList<FilteredImage> getArrayListFilteredImage(Bitmap bitmap) {

        int fotofan_filter_image_size = getResources().getDimensionPixelSize(
                R.dimen.fotofan_filter_image_size);

        // A fresh list replaces the previous one on every call, so callers get thumbnails of the
        // bitmap they pass in.
        mArrayListFilteredImage = new ArrayList<FilteredImage>();

        String[] filters = getResources().getStringArray(R.array.filters);

        // The index i into R.array.filters becomes each FilteredImage's id, and isFilterSupported
        // returns true for every index, so each filter name gets an entry.
        for (int i = 0; i < filters.length; i++) {

            if (isFilterSupported(i)) {

                // Scale the image down to a thumbnail
                double width = bitmap.getWidth();
                double height = bitmap.getHeight();

                // Dividing both sides by the larger ratio fits the longer side to the thumbnail
                // size and keeps the aspect ratio. With a size of 200, a 1200x800 bitmap gives
                // ratios 6 and 4 and becomes 200x133. A smaller bitmap is scaled up, so 100x50
                // becomes 200x100.
                double ratio = Math.max(width / fotofan_filter_image_size,
                        height / fotofan_filter_image_size);
                int destWidth = (int) (width / ratio);
                int destHeight = (int) (height / ratio);
                // Each supported filter gets its own scaled copy of the same bitmap.
                Bitmap thunmb = Bitmap.createScaledBitmap(bitmap, destWidth,
                        destHeight, true);

                FilteredImage filteredImage = new FilteredImage(thunmb,
                        filters[i], i);
                mArrayListFilteredImage.add(filteredImage);
            }
        }

        return mArrayListFilteredImage;
    }

    public boolean isFilterSupported(int filterId) {

        return true;

    }

    @Override
    public ArrayList<Integer> getArrayListLayerCamera() {

        // Only a null list triggers loading; ids missing from the array become -1.
        if (mArrayListLayerCamera == null) {
            mArrayListLayerCamera = new ArrayList<Integer>();
            TypedArray layerIds = getResources().obtainTypedArray(R.array.layers);

            for (int i = 0; i < layerIds.length(); i++) {
                mArrayListLayerCamera.add(layerIds.getResourceId(i, -1));
            }
            layerIds.recycle();
        }
        return mArrayListLayerCamera;
    }

    @Override
    public RenderScriptFilters getInstaCamRS() {

        // Created on the first request and returned unchanged on later calls.
        if (mInstaCamRS == null) {
            mInstaCamRS = new RenderScriptFilters(this);
        }
        return mInstaCamRS;
    }

}
