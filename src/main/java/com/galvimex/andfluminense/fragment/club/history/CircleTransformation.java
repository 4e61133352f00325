/*
 * Crops a bitmap to a centered square and masks it to a circle, as a Picasso Transformation.
 * transform first draws a white anti-aliased disc. It then draws the source inside a layer whose
 * SRC_ATOP paint keeps source pixels only where the disc is opaque, and recycles the source.
 */
package com.galvimex.andfluminense.fragment.club.history;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation
{

    private static final Paint maskPaint;
    static
    {
        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    private static final Paint circlePaint;
    static
    {
        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
    }


    @Override
    public Bitmap transform(Bitmap source)
    {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int size = Math.min(sourceWidth, sourceHeight);

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        canvas.drawOval(new RectF(0, 0, size, size), circlePaint);

        // Centered square crop. For a 300x200 source, size is 200 and the rect is (50, 0, 250,
        // 200).
        Rect screenRect = new Rect((sourceWidth - size) / 2, (sourceHeight - size) / 2,
                (sourceWidth - size) / 2 + size, (sourceHeight - size) / 2 + size);
        RectF screenRectF = new RectF(0, 0, size, size);

        canvas.saveLayer(screenRectF, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(source, screenRect, screenRectF, null);
        canvas.restore();

        // The input is recycled because a new bitmap is returned, which Picasso requires of a
        // transformation.
        source.recycle();

        return bitmap;
    }

    @Override
    public String key()
    {
        // Picasso folds this key into its cache key. Since it is a constant, every instance counts
        // as the same transform.
        return CircleTransformation.class.getSimpleName();
    }
}
