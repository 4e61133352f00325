package com.galvimex.andfluminense.fotofan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvimex.andfluminense.fotofan.FilterViewCallback;

import java.util.List;

/**
 * Preview surface that opens and configures the camera itself and receives its own surface events
 * and picture callbacks, which it hands to the FilterViewCallback.
 */
public class CameraPreview extends SurfaceView implements Camera.AutoFocusCallback, Camera.PictureCallback, SurfaceHolder.Callback {

    // Camera
    private Camera mCamera = null;
    // Front-facing vs Back-facing camera
    private boolean mIsFront = true;
    // Rotation of the device ( UP, DOWN, LEFT, RIGHT)
    public int mRotation = 0;
    // Display orientation of the camera preview
    public int mResult = 0;
    // Camera degree rotation ( 0, 90, 180, 270 )
    public int mDegrees = 0;
    // Camera Info
    private CameraInfo mCameraInfo;
    // Camera ID
    public int mCameraId = -1;
    // Camera Height
    public int mPreviewHeight;
    // Camera Width
    public int mPreviewWidth;
    // Camera Aspect Ratio
    private double mAspectRatio;
    // Camera Parameters
    private Parameters mParameters;
    // Preview Callback
    private PreviewCallback mPreviewCallback = null;


    boolean mInitialized = false;
    public boolean stoppedByUser = false;
    public boolean freezePreview = false;
    private boolean cameraBusy = false;

    protected Context mContext;
    protected FrameLayout mCameraView;
    private SurfaceHolder mHolder;
    FilterViewCallback mCameraImageHandler;

    /**
     * @param context             The context.
     * @param cameraView          The FrameLayout where the preview (SurfaceView) should be placed
     * @param mCameraImageHandler Callback receiving the camera events and pictures.
     * @param screenRotate        The rotation of the screen on the context, so the proper preview will be presented.
     */
    public CameraPreview(final Context context, FrameLayout cameraView, final FilterViewCallback mCameraImageHandler, int screenRotate) {
        super(context);

        this.mRotation = screenRotate;
        this.mCameraImageHandler = mCameraImageHandler;

        int camsNum = Camera.getNumberOfCameras();
        // Switching is offered only when the device has two or more cameras.
        this.mCameraImageHandler.enableSwitchCamera(camsNum >= 2);

        // mIsFront starts true, so this looks for a front camera; with none, later searches look
        // for a back camera.
        mIsFront = findCamera() != -1;

        if (!this.isInEditMode()) {
            this.mContext = context;
            this.mCameraView = cameraView;

            // Install a SurfaceHolder.Callback so we get notified when the
            // underlying surface is created and destroyed.
            mHolder = getHolder();
            mHolder.addCallback(this);
            // Before API 11 a camera preview surface must be declared as push buffers.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            mHolder.setFormat(PixelFormat.TRANSLUCENT);
        }
    }

    /**
     * On the first resume the camera is initialized once the parent layout has been measured;
     * afterwards the parent size is read directly and the camera is initialized again.
     */
    public void onResume() {
        // After the user stops the preview, resuming does not restart it; restartPreview clears
        // the flag.
        if (!stoppedByUser) {
            if (!mInitialized) {
                // The parent has no size yet on first resume. The listener sets mInitialized only
                // when init succeeds, so a failed first init waits for layout again on the next
                // resume.
                mCameraView.getViewTreeObserver().addOnGlobalLayoutListener(new CameraLayoutListener(this));
            } else {
                // Get the correct width and height when the parent is actually going to be presented
                int parentWidth = mCameraView.getMeasuredWidth();
                int parentHeight = mCameraView.getMeasuredHeight();

                Log.d("CameraPreview", "Parent height= " + parentHeight + " and width=" + parentWidth);

                // Set the layout params
                ViewGroup.LayoutParams params = mCameraView.getLayoutParams();
                params.height = parentHeight;
                params.width = parentWidth;

                mCameraView.setLayoutParams(params);
                if (init()) {
                    Log.d("CameraPreview", "doEnableButton onResume 2 cp true");
                    mCameraImageHandler.doEnableButton(true);
                }
            }
        }
    }

    public void onFinish() {
        try {
            getHolder().removeCallback(CameraPreview.this);
            stopCameraView();
        } catch (Exception e) {
            Log.e("CameraPreview", "onFinish", e);
        }
    }

    public void onPause() {
        // Just release the preview
        stopCameraView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int wPadding = getPaddingLeft() + getPaddingRight();
        int hPadding = getPaddingTop() + getPaddingBottom();

        width -= wPadding;
        height -= hPadding;

        int longSide = height;
        int shortSide = width;

        // The height is kept and the width is widened to match the preview ratio. Example:
        // 900x1600 with ratio 1.333 gives width 1600 / 1.333 = 1200; a box already wider than that
        // is left as is.
        if (longSide > shortSide * mAspectRatio) {
            shortSide = (int) (longSide / mAspectRatio);
        } else {
            Log.d("CameraPreview", "longSide<shortSide*aspectratio");
        }
        width = shortSide;
        height = longSide;

        mPreviewWidth = width;
        mPreviewHeight = height;

        // Measure at that size through the parent class
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width + wPadding, View.MeasureSpec.EXACTLY);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height + hPadding, View.MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Initializes the camera, and adds this surface view to the layout programmatically,
     * setting the parameters of the view.
     *
     * @return true if the camera was opened and configured
     */
    public boolean init() {
        // This is where the camera will be
        mCameraId = -1;
        // Open the camera
        if (mCamera == null) {
            // When a camera is already open, mCameraId stays -1 and nothing is configured, so
            // callers release the camera first.
            mCameraId = getCameraInstance();
        }

        if (mCameraId >= 0) {
            // The layoutparams is now reliable. We know the exact width and height.
            ViewGroup.LayoutParams params = mCameraView.getLayoutParams();
            // The parent size comes from onResume or CameraLayoutListener; a zero size means
            // layout has not run yet.
            if (params.width > 0 && params.height > 0) {
                initCameraView();

                try {
                    // Order matters: the parameters set the preview size and mAspectRatio, and
                    // both steps throw without an open camera, which makes init return false.
                    setCameraDefaultParams();
                    setCameraDisplayOrientation();
                    return true;
                } catch (Exception e) {
                    Log.e("CameraPreview", "init", e);
                    e.printStackTrace();
                }
            } else {
                Log.e("CameraPreview", "Error creating the camera preview");
            }
        }

        return false;
    }

    private void initCameraView() {
        ViewGroup.LayoutParams params = mCameraView.getLayoutParams();
        if (params.height > 0 && params.width > 0) {
            // Removing first lets this view be added again on every init, since a view that still
            // has a parent cannot be added.
            mCameraView.removeAllViews();
            mCameraView.addView(this);
        }
    }

    private void stopCameraView() {
        if (mCamera != null) releaseCamera();
        if (!stoppedByUser)
            mCameraView.removeView(this);
    }

    /**
     * Restart the preview, allowing new pictures to be taken.
     */
    public void restartPreview() {
        freezePreview = false;

        // onFinish removes this callback, so it is registered again here.
        mHolder.addCallback(this);

        stoppedByUser = false;

        // Release the older camera, if we have not destroyed the activity
        if (mCamera != null) {
            mCamera.release();
        }
        mCamera = null;

        if (init()) {
            Log.d("CameraPreview", "doEnableButton restartPreview cp true");
            mCameraImageHandler.doEnableButton(true);
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            // Stop the preview and clear the callback before release, so no frame is delivered to
            // a released camera; nulling makes repeated calls do nothing.
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    private int getCameraInstance() {
        // Remove the older camera, if we have not destroyed the activity
        while (mCamera != null) {
            releaseCamera();
        }
        // Init camera id
        mCameraId = -1;

        try {
            mCameraId = findCamera();
        } catch (Exception e) {
            Log.e("CameraPreview", "findCamera", e);
            return -1;
        }

        if (mCameraId >= 0) {
            try {
                mCamera = Camera.open(mCameraId);
            } catch (Exception e) {
                Log.e("CameraPreview", "Error opening camera of the device : " + mCameraId, e);
                try {
                    // Fall back to the first camera of the device
                    if (mCamera != null) {
                        mCamera.release();
                    }
                    // The fallback returns 0 even when another id was requested.
                    mCamera = Camera.open(0);
                    return 0;
                } catch (Exception e2) {
                    Log.e("CameraPreview", "Error try release camera of the device " + mCameraId, e);
                    return -1;
                }
            }
        } else {
            Log.e("CameraPreview", "No back-facing camera available");
        }

        return mCameraId;
    }


    private int findCamera() {
        int cameraToUse = (mIsFront) ? CameraInfo.CAMERA_FACING_FRONT : CameraInfo.CAMERA_FACING_BACK;

        // Scans from the highest index down, so the highest-numbered camera with the wanted facing
        // wins. mCameraInfo keeps the last camera inspected, which is what isCameraFront reads.
        for (int i = Camera.getNumberOfCameras(); i > 0; ) {
            mCameraInfo = new CameraInfo();
            Camera.getCameraInfo(--i, mCameraInfo);
            if (mCameraInfo.facing == cameraToUse) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Take a picture
     *
     * @param pictureCallback pictrureCallback
     * @return true if a camera was available to take the picture
     */
    public boolean takePicture(PictureCallback pictureCallback) {
        if (mCamera != null) {
            mCamera.takePicture(null, null, pictureCallback);
            return true;
        }

        return false;
    }

    /**
     * Largest-area size that fits within w and h in both dimensions, or null if none fits.
     * Example: 1280x720 and 640x480 against 1080x1920 gives 640x480. A null result makes
     * setPreviewSize throw, and init returns false.
     */
    private Size getBestPreviewSize(List<Size> sizes, int w, int h) {
        Size bestSize = null;
        for (Size size : sizes) {
            if (size.width <= w && size.height <= h) {
                if (bestSize == null) {
                    bestSize = size;
                } else {
                    int bestArea = bestSize.width * bestSize.height;
                    int area = size.width * size.height;
                    if (area > bestArea) {
                        bestSize = size;
                    }
                }
            }
        }
        return bestSize;
    }

    /**
     * Init camera setting
     *
     * @return true if the parameters were applied
     */
    private boolean setCameraDefaultParams() {
        if (mCamera == null) {
            // Without a camera this returns false after trying init again.
            init();
        } else {
            // Get the parameters
            mParameters = mCamera.getParameters();
            if (mParameters != null) {
                mPreviewWidth = mCameraView.getLayoutParams().width;
                mPreviewHeight = mCameraView.getLayoutParams().height;

                List<Size> mSupportedPreviewSizes = mParameters.getSupportedPreviewSizes();
                Size size = getBestPreviewSize(mSupportedPreviewSizes, mPreviewWidth, mPreviewHeight);
                mParameters.setPreviewSize(size.width, size.height);

                // Aspect ratio from the chosen preview size, e.g. 1280x720 gives 1.777; onMeasure
                // sizes the view with it.
                float longSide = Math.max(size.width, size.height);
                float shortSide = Math.min(size.width, size.height);

                List<Size> mSupportedPictureSizes = mParameters.getSupportedPictureSizes();
                if (mSupportedPictureSizes != null) {
                    // Takes the first listed picture size narrower than the parent and stores it
                    // in mPreviewWidth/Height; if none is narrower, the camera's default picture
                    // size stays.
                    for (int i = 0; i < mSupportedPictureSizes.size(); i++) {
                        size = mSupportedPictureSizes.get(i);
                        if (mPreviewWidth > size.width) {
                            mPreviewWidth = size.width;
                            mPreviewHeight = size.height;
                            mParameters.setPictureSize(size.width, size.height);
                            break;
                        }
                    }
                }

                mAspectRatio = longSide / shortSide;

                // Set params
                mCamera.setParameters(mParameters);

                return true;
            }
        }

        return false;
    }

    public boolean isCameraFront() {
        Log.d("CameraPreview", "isCameraFront : " + (mCameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT));
        return (mCameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT);
    }


    /**
     * Sets the camera display orientation.
     */
    public int setCameraDisplayOrientation() {

        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(mCameraId, info);

        // mRotation must be a Surface.ROTATION_* value; any other value leaves mDegrees as it was.
        switch (mRotation) {
            case Surface.ROTATION_0:
                mDegrees = 0;
                break;

            case Surface.ROTATION_90:
                mDegrees = 90;
                break;

            case Surface.ROTATION_180:
                mDegrees = 180;
                break;

            case Surface.ROTATION_270:
                mDegrees = 270;
                break;
        }

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored, so its angle is reversed. Example: sensor 270,
            // rotation 0 gives 270, then 90.
            mResult = (info.orientation + mDegrees) % 360;
            mResult = (360 - mResult) % 360; //  Reverse it
        } else {  // back-facing
            // Example: back sensor 90 and device rotation 90 give (90 - 90 + 360) % 360 = 0.
            mResult = (info.orientation - mDegrees + 360) % 360;
        }

        mCamera.setDisplayOrientation(mResult);

        return mResult;
    }

    /**
     * Call when the surface is destroyed.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Nothing to do here; the preview starts in surfaceChanged once the size is known.
     */
    public void surfaceCreated(SurfaceHolder holder) {
    }

    /**
     * The Surface has been changed, now tell the camera where to draw the preview.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (!stoppedByUser) {
            onSurfaceChanged();
        }
    }

    private void onSurfaceChanged() {
        if (mCamera == null) return;
        if (mHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            // Fails if no preview is running yet, which is expected on the first change.
            mCamera.stopPreview();
        } catch (Exception e) {
            // Stopping the preview may fail; continue anyway
        }

        try {
            // set preview callback
            mCamera.setPreviewCallback(mPreviewCallback);
            // set preview display
            mCamera.setPreviewDisplay(mHolder);
            // start preview with new settings
            mCamera.startPreview();
        } catch (Exception e) {
            Log.d("CameraPreview", "Error starting camera preview: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Switches between the front and the back camera and restarts the preview.
     */
    public void switchCamera(boolean front) {
        // restartPreview calls init, and findCamera then uses the new facing; if no camera faces
        // that way, init fails.
        mIsFront = front;
        // Switch camera
        restartPreview();
    }

    public void takePicture() {
        // One capture at a time. freezePreview stays set until restartPreview; cameraBusy is
        // cleared in onPictureTaken.
        if (!this.cameraBusy && !this.freezePreview) {
            this.cameraBusy = true;
            if (this.takePicture(this)) {
                this.freezePreview = true;
            } else {
                // No open camera: onPictureTaken will not run to clear the flag.
                this.cameraBusy = false;
                this.mCameraImageHandler.requestImageError("Camera is not available");
            }
        } else if (this.cameraBusy) {
            this.mCameraImageHandler.requestImageError("Camera is busy");
        } else if (this.freezePreview) {
            this.mCameraImageHandler.requestImageError("Unable to take pictures when the preview is frozen");
        }

        // The button is enabled again on every path, including the error paths.
        Log.d("CameraPreview", "doEnableButton takePicture  cp true");
        this.mCameraImageHandler.doEnableButton(true);
    }

    public boolean isCameraBusy() {
        return this.cameraBusy;
    }

    public void onAutoFocus(boolean success, Camera camera) {
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Cleared first so a decoding failure still allows the next capture.
        this.cameraBusy = false;
        try {
            // The preview stays stopped, showing the captured frame, until restartPreview.
            camera.stopPreview();

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // Bounds-only decode: returns no bitmap and fills only outWidth and outHeight.
            BitmapFactory.decodeByteArray(data, 0, data.length, opts);

            int width = opts.outWidth;
            int height = opts.outHeight;

            // Downsample large pictures
            int scala = width * height / (1024 * 1000);
            if (scala > 4) opts.inSampleSize = 4;
            else if (scala > 3) opts.inSampleSize = 2;

            // Full
            opts.inJustDecodeBounds = false;

            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);

            // Calculate size camera
            CameraInfo info = new CameraInfo();
            Camera.getCameraInfo(mCameraId, info);

            // mResult, from the last setCameraDisplayOrientation call, already holds the device
            // rotation, so the picture turns as the preview does.
            int degrees = mResult;

            Matrix matrix = new Matrix();
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Matrix flip = new Matrix();
                // Negates x to mirror the front camera picture horizontally, applied before the
                // rotation.
                float[] mirrorY = {
                        -1, 0, 0,
                        0, 1, 0,
                        0, 0, 1};
                flip.setValues(mirrorY);

                matrix.postConcat(flip);
            }

            if (degrees != 0)
                matrix.postRotate(degrees);

            // Filtering is on, so scaled and rotated pixels are smoothed.
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            mCameraImageHandler.requestImageReceived(bitmap2);
        } catch (Exception e) {
            Log.e("SingleShotCamera", "Cannot get camera picture", e);
            mCameraImageHandler.requestImageError("Cannot get camera picture");
        }
    }
}
