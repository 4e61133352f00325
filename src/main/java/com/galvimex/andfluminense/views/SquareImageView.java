/*
 * Keeps an image view square by taking the width that ImageView measured and using it for the
 * height as well.
 */
package com.galvimex.andfluminense.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // The height copies the measured width, so any height the parent asked for is overridden.
        int height = getMeasuredWidth();

        setMeasuredDimension(width, height);
	}

}
