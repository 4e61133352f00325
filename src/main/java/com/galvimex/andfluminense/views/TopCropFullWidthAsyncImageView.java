/*
 * Scales the drawable uniformly with no translation, so the image stays anchored at the top-left
 * and any overflow is cut off at the right or bottom. Each constructor switches to MATRIX scale
 * type so that the matrix set in setFrame is actually used.
 */
package com.galvimex.andfluminense.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropFullWidthAsyncImageView extends FullWidthAsyncImageView {

	public TopCropFullWidthAsyncImageView(Context context) {
		super(context);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	public TopCropFullWidthAsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	public TopCropFullWidthAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		if (getDrawable() != null) {
			Matrix matrix = getImageMatrix();
			float scale;
			int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
			int viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
			int drawableWidth = getDrawable().getIntrinsicWidth();
			int drawableHeight = getDrawable().getIntrinsicHeight();
			// Cross-multiplying compares aspect ratios without division. A 200x100 drawable in a
			// 100x100 view is wider, so the scale is 100/100 = 1 and the right half is cut off;
			// otherwise the width fills the view.
			if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
				scale = (float) viewHeight / (float) drawableHeight;
			} else {
				scale = (float) viewWidth / (float) drawableWidth;
			}
			matrix.setScale(scale, scale);
			setImageMatrix(matrix);
		}
		return super.setFrame(l, t, r, b);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
	    super.setImageBitmap(bitmap);
	    // postInvalidate queues a redraw on the UI thread.
	    postInvalidate();
	}

	@Override
	public void invalidate() {
	    super.invalidate();
	}

}
