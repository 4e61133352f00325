/*
 * Sets up three buttons and a CameraPreview that takes this fragment as its FilterViewCallback,
 * and forwards resume, pause and view teardown to the preview. The shutter asks the preview for a
 * picture, and the gallery button opens the system picker, whose file is loaded on a background
 * thread. A Bitmap in a what 4 message goes to requestImageReceived, which saves it on another
 * thread. A what 5 message carries the saved name, which is stored on the host before the crop
 * step opens. The host activity must implement FotofanActivityView.
 */
package com.galvimex.andfluminense.fragment.fotofan;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.fotofan.FilterViewCallback;
import com.galvimex.andfluminense.fotofan.FotofanActivityView;
import com.galvimex.andfluminense.fotofan.view.CameraPreview;
import com.galvimex.andfluminense.phone.FotoFanActivity;

/**
 * First FotoFan step: a camera preview with shutter and camera switch, and a gallery button.
 * Either picture is saved as the CAMERA file before the crop step.
 */
public class PhotoHomeStandardFragment extends Fragment implements FilterViewCallback, View.OnClickListener, Handler.Callback {

    /**
     * Checked in onActivityResult so that only the gallery pick is acted on.
     */
    private static final int REQUEST_GALLERY = 1;

    /**
     * Bound to the looper of the thread that builds the fragment; handleMessage reads the messages
     * sent to it on that looper.
     */
    Handler mHandler = new Handler(this);
    ImageView mButtonGallery;
    private View mButtonShutter;
    private View mButtonSwitch;
    private CameraPreview mCameraPreview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_photo_home, container, false);
        mButtonGallery = (ImageView) view.findViewById(R.id.btn_gallery);
        mButtonShutter = view.findViewById(R.id.btn_shutter);
        mButtonSwitch = view.findViewById(R.id.btn_switch_camera);
        mButtonGallery.setOnClickListener(this);
        mButtonShutter.setOnClickListener(this);
        mButtonSwitch.setOnClickListener(this);
        // The display rotation is read only once, when the view is created.
        mCameraPreview = new CameraPreview(getActivity(), (FrameLayout) view.findViewById(R.id.camera_view), this,
                getActivity().getWindowManager().getDefaultDisplay().getRotation());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mCameraPreview.onResume();
        new Thread(new GalleryPreviewLoader(this)).start();
    }

    @Override
    public void onPause() {
        mCameraPreview.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mCameraPreview.onFinish();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Only these three buttons use this listener, so the final branch is the gallery button.
        if (v == mButtonShutter) {
            ((FotofanActivityView) getActivity()).displayProgressDialog(R.string.progress_loading);
            mCameraPreview.takePicture();
        } else if (v == mButtonSwitch) {
            // Asks for the camera opposite the one in use now.
            mCameraPreview.switchCamera(!mCameraPreview.isCameraFront());
        } else {
            // FotoFanActivity hands the result on to the fragment shown in its container.
            getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or one without a URI, is ignored, and no progress dialog is shown for
        // it.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            ((FotofanActivityView) getActivity()).displayProgressDialog(R.string.progress_loading);
            new Thread(new ImageFileLoader(this, getPath(data.getData()))).start();
        }
    }

    private String getPath(Uri uri) {
        // The DATA column's file path is used when the media store query gives one. With no
        // cursor, no row or a null value, the URI's own path part is kept.
        String path = uri.getPath();
        final Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Results arriving after the fragment has left its activity are dropped.
        if (getActivity() == null) {
            return true;
        }
        // A null object is an error whatever its code, and the error path hides the progress
        // dialog.
        if (msg.obj == null) {
            requestImageError(getString(R.string.fotofan_error));
        } else if (msg.what == 4) {
            // A picked picture is saved like a camera shot, which comes back as 5.
            requestImageReceived((Bitmap) msg.obj);
        } else if (msg.what == 5) {
            ((FotofanActivityView) getActivity()).setImageName((String) msg.obj);
            ((FotofanActivityView) getActivity()).startNextActivity(FotoFanActivity.FRAGMENT_TAG_FOTOFAN_CROP);
        }
        return true;
    }

    @Override
    public void requestImageReceived(Bitmap bitmap) {
        // Saving runs on a new thread, off the main thread.
        new Thread(new BitmapSaver(this, bitmap)).start();
    }

    @Override
    public void requestImageError(String error) {
        ((FotofanActivityView) getActivity()).hideProgressDialog();
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doEnableButton(boolean doEnable) {
        mButtonShutter.setEnabled(doEnable);
    }

    @Override
    public void enableSwitchCamera(boolean doEnable) {
        mButtonSwitch.setVisibility(doEnable ? View.VISIBLE : View.GONE);
    }
}
