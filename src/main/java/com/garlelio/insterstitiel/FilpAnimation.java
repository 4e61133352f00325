package com.garlelio.insterstitiel;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A 3D flip around the vertical axis through (centerX, centerY), one second long: the first view
 * turns away and, half-way, the second one turns in (the same view flips over).
 */
public class FilpAnimation extends Animation {

    private final View mFrom;
    private final View mTo;
    private final int mCenterX;
    private final int mCenterY;
    private final boolean mReverse;
    private final Camera mCamera = new Camera();

    public FilpAnimation(View from, View to, int centerX, int centerY, boolean reverse) {
        mFrom = from;
        mTo = to;
        mCenterX = centerX;
        mCenterY = centerY;
        mReverse = reverse;
        setDuration(1000);
        setFillAfter(true);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = 180f * interpolatedTime;
        if (degrees > 90f) {
            degrees -= 180f;
            if (mFrom != mTo && mTo.getVisibility() != View.VISIBLE) {
                mFrom.setVisibility(View.GONE);
                mTo.setVisibility(View.VISIBLE);
            }
        }
        final Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(mReverse ? -degrees : degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
