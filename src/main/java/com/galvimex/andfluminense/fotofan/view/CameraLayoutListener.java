/*
 * Runs once, after the preview's parent FrameLayout is first laid out. It copies the parent's
 * measured size into the parent's own layout params, so that CameraPreview.init sees positive
 * dimensions. If init succeeds, it marks the preview initialized and enables the capture button.
 */
package com.galvimex.andfluminense.fotofan.view;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class CameraLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CameraPreview preview;

    CameraLayoutListener(final CameraPreview preview) {
        this.preview = preview;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        // Unregistering first stops later layout passes from running init again and reopening the
        // camera.
        preview.mCameraView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // Get the correct width and height when the parent is actually going to be presented
        int parentWidth = preview.mCameraView.getMeasuredWidth();
        int parentHeight = preview.mCameraView.getMeasuredHeight();

        // Set the layout params
        ViewGroup.LayoutParams params = preview.mCameraView.getLayoutParams();

        params.height = parentHeight;
        params.width = parentWidth;

        preview.mCameraView.setLayoutParams(params);

        if (preview.init()) {
            preview.mInitialized = true;
            Log.d("CameraPreview", "doEnableButton onResume 1 cp true");
            preview.mCameraImageHandler.doEnableButton(true);
        }
    }
}
