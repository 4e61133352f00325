/*
 * Image view that fills its measured width and derives its height from a width-to-height ratio.
 * The ratio comes either from a full-width ratio attribute in XML, which then stays fixed, or from
 * the intrinsic size of each newly loaded bitmap. The value -1 marks the ratio as unknown, and
 * while it is unknown onMeasure leaves the height as measured.
 */
package com.galvimex.andfluminense.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.utils.CustomAttrs;

public class FullWidthAsyncImageView extends AsyncImageView {

    public boolean mRatioSetInXML = false;

    public float ratio = -1f;

    public FullWidthAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FullWidthAsyncImageView(Context context) {
        // Without attributes init is skipped, so the ratio always comes from the loaded image.
        super(context);
    }

    public FullWidthAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, CustomAttrs.FULL_WIDTH_RATIO);
            ratio = a.getFloat(0, -1f);
            if (ratio != -1) {
                mRatioSetInXML = true;
            }
            a.recycle();
        }
    }

    @Override
    public boolean setUrl(String url) {

        if (url != null && !mRatioSetInXML && (getDrawable() == null || TextUtils.isEmpty(getUrl()) || !url.equals(getUrl()))) {
            // Unless the ratio comes from XML or the same image is already shown, it is recomputed from the new image.
            ratio = -1f;
        }
        return super.setUrl(url, ratio);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        if (ratio == -1) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                // Example: an 800 x 400 image gives a ratio of 2.0.
                ratio = ((float) drawable.getIntrinsicWidth()) / ((float) drawable.getIntrinsicHeight());
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio != -1) {
            final int width = getMeasuredWidth();
            // The cast truncates: a width of 1000 at ratio 1.5 gives a height of 666.
            setMeasuredDimension(width, (int) (((float) width) / ratio));
        }
    }
}
