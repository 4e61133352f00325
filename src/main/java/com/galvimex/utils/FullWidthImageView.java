/*
 * Measures as an ImageView normally would, then keeps that width and derives the height from the
 * drawable's aspect ratio.
 */
package com.galvimex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Keeps its measured width and takes its height from the aspect ratio of its drawable.
 */
public class FullWidthImageView extends ImageView {

    public FullWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Drawable drawable = getDrawable();
        // With no drawable, or with an intrinsic size of zero or unknown (-1), the normal
        // measurement stands, which also avoids dividing by zero.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            final int width = getMeasuredWidth();
            // Integer math, multiplied before dividing: a width of 1080 with a 400x300 drawable
            // gives 1080*300/400 = 810.
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
    }
}
