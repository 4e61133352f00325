/*
 * Draws a base photo, rotated in quarter turns, with a stack of sticker bitmaps over it and an
 * optional border stretched across the view. Each sticker is a StackImage. On every draw its
 * centre position, scale and angle are rebuilt into its matrix, and hit tests read the matrix left
 * by the last draw. Touches go through TouchPointerTracker: one finger drags the top sticker, and
 * two fingers pinch-scale and twist it. A touched sticker that is not on top is first swapped to
 * the end of the list, which sets both draw order and hit-test priority.
 */
package com.galvimex.andfluminense.fotofan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galvimex.andfluminense.fotofan.TouchPointerTracker;
import com.galvimex.andfluminense.fotofan.Vector2D;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The stack view of the camera filters. Responsible for rendering the current selected stickers
 */
public class FotoFanStackImageView extends ImageView implements View.OnTouchListener {

    /**
     * List order is draw order: the last element is drawn on top and is the only sticker a gesture
     * changes.
     */
    private ArrayList<StackImage> mImages;
    private BitmapFactory.Options mOptions;

    private Paint mPaint;

    /**
     * The source rect covers the whole border bitmap. The destination is the view's size at the
     * moment addBorder ran, so it does not follow later resizes.
     */
    private Rect mBorderSrc, mBorderDest;
    private Bitmap mBorder;


    /**
     * Degrees applied only to the base image. Each rotate call adds 90 and the value is never
     * wrapped, which canvas.rotate accepts.
     */
    private int mAngle;
    /**
     * Scratch buffer for Matrix.getValues, reused on every hit test instead of allocating one per
     * touch event.
     */
    private float[] values = new float[9];


    private TouchPointerTracker touchManager = new TouchPointerTracker();

    public FotoFanStackImageView(Context context) {
        super(context);
        mAngle = 0;

        init();
    }

    public FotoFanStackImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mAngle = 0;

        init();
    }

    public FotoFanStackImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        mAngle = 0;

        init();
    }

    /**
     * StackImage.angle is kept in radians, but Matrix.postRotate takes degrees.
     */
    private static float getDegreesFromRadians(float radians) {
        return (float) (radians * 180.0 / Math.PI);
    }

    /**
     * Sets the layout parameters, to proper reflect the correct image size on the
     * FotoFanStackImageView
     */
    public void setFotoFanImage(Bitmap b, int width, int height)
    {
        //update layout params to match aspect ratio...
        double imageWidth = b.getWidth();
        double imageHeight = b.getHeight();

        // The larger of the two shrink ratios wins, so the image fits both bounds. Example: a
        // 2000x1000 bitmap into 500x500 gives ratios 4 and 2; 4 is kept, giving 500x250.
        double scaleRatio = imageWidth / (double)width;
        double scaleHeight = imageHeight / (double)height;

        if (scaleHeight > scaleRatio)
        {
            scaleRatio = scaleHeight;
        }

        width = (int)(imageWidth / scaleRatio);
        height = (int)(imageHeight / scaleRatio);

        // The existing params object is changed in place; the requestLayout below makes the new
        // size take effect.
        getLayoutParams().width = width;
        getLayoutParams().height = height;

        setImageBitmap(b);
        requestLayout();
    }

    private void init() {
        mOptions = new BitmapFactory.Options();
        mOptions.inJustDecodeBounds = true;
        mOptions.inSampleSize = 8;

        mImages = new ArrayList<StackImage>();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        setOnTouchListener(this);
    }

    /**
     * Synchronized on this view, like removeImage.
     */
    public synchronized void addImage(int imageRes) {
        StackImage image = new StackImage();
        image.bitmap = BitmapFactory.decodeResource(getResources(), imageRes);

        // this is for removing the image based on drawables
        image.resourceId = imageRes;

        image.width = image.bitmap.getWidth();
        image.height = image.bitmap.getHeight();


        // Centres the sticker using the current view size, so a call before layout places it at
        // 0,0.
        image.position.set(this.getWidth() / 2, this.getHeight() / 2);
        image.matrix = new Matrix();
        float maxw = getLayoutParams().width;
        float maxh = getLayoutParams().height;

        // Only shrinks, never enlarges. Example: a 1000x500 sticker in 500x500 gives scales 0.5
        // and 1.0, so scale becomes 0.5. A sticker that already fits keeps scale 1.
        float scalew = maxw / image.width;
        float scaleh = maxh / image.height;

        float minscale = Math.min(scalew, scaleh);

        if (minscale < 1.0f) {
            image.scale = minscale;
        }

        mImages.add(image);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The rotation is undone by restore before the stickers are drawn, so mAngle turns only
        // the base photo.
        canvas.rotate(mAngle, this.getWidth() / 2, this.getHeight() / 2);
        super.onDraw(canvas);
        canvas.restore();

        if (mImages != null && mImages.size() != 0) {
            for (StackImage image : mImages) {

                // The steps run in this order: move the sticker's centre to the origin, rotate,
                // scale, then move to position. So position is the sticker's centre, and rotation
                // and scaling happen about that centre.
                image.matrix.reset();
                image.matrix.postTranslate(-image.width / 2.0f, -image.height / 2.0f);
                image.matrix.postRotate(getDegreesFromRadians(image.angle));

                image.matrix.postScale(image.scale, image.scale);
                image.matrix.postTranslate(
                        image.position.getX(),
                        image.position.getY());

                canvas.drawBitmap(image.bitmap, image.matrix, mPaint);

            }
        }

        // Drawn last, so the border sits above every sticker.
        if (mBorder != null) {
            canvas.drawBitmap(mBorder, mBorderSrc, mBorderDest, mPaint);
        }
    }

    /**
     * Always returns true, so the view keeps receiving the rest of the gesture. Exceptions are
     * logged and swallowed.
     */
    public boolean onTouch(View v, MotionEvent event) {
        try {
            touchManager.onTouchEvent(event);

            int pointerCount = touchManager.getPointerCount();

            if (pointerCount == 1) {
                if (mImages != null && mImages.size() != 0) {
                    Vector2D firstPointer = touchManager.getFirstPointer();

                    int currentImagePositionToMove = this.getCurrentImagePosition(firstPointer);

                    // The first touch on a lower sticker only swaps it to the top; later move
                    // events then drag it.
                    if (currentImagePositionToMove == mImages.size() - 1) {
                        StackImage image = mImages.get(currentImagePositionToMove);
                        image.position.add(touchManager.getFirstPointerDelta());
                    } else {
                        // A swap, not a move-to-front. The old top sticker takes the touched
                        // sticker's slot, so the order of the others changes.
                        Collections.swap(mImages, currentImagePositionToMove, mImages.size() - 1);
                    }
                }

            } else if (pointerCount == 2) {
                // Scale follows the ratio of finger spacing. Example: spacing going from 100 to
                // 120 multiplies the scale by 1.2. The top sticker's angle is reduced by the angle
                // between the two spacing vectors.
                Vector2D currentDelta = touchManager.getPointerDelta();
                Vector2D lastPointerDelta = touchManager.getLastPointerDelta();

                float currentLength = currentDelta.getLength();
                float lastLength = lastPointerDelta.getLength();

                int currentImagePositionToMove = this.getCurrentImagePosition(touchManager.getFirstPointer());

                if (currentImagePositionToMove == mImages.size() - 1) {
                    if (lastLength != 0) {
                        StackImage image = mImages.get(currentImagePositionToMove);
                        image.scale = currentLength / lastLength * image.scale;
                    }
                } else {
                    Collections.swap(mImages, currentImagePositionToMove, mImages.size() - 1);
                }

                // The touched sticker is on top now, whether or not it was swapped there.
                mImages.get(mImages.size() - 1).angle -= Vector2D.angleBetween(currentDelta, lastPointerDelta);

            }
            invalidate();
        } catch (Exception e) {
            Log.w("FotoFanStackImageView", "onTouch : " + e);
        }

        return true;
    }

    private int getCurrentImagePosition(Vector2D point) {
        int listSize = mImages.size();
        int currentImagePosition = -1;

        // Scans from the top down and takes the first hit. With no hit it falls back to the top
        // index; an empty list gives -1.
        for (int i = mImages.size() - 1; i >= 0; i--) {
            StackImage image = mImages.get(i);
            if (isIntersection(point, image)) {
                currentImagePosition = i;
                break;
            }
        }

        if (currentImagePosition == -1)
            currentImagePosition = mImages.size() - 1;

        return currentImagePosition;

    }

    public void addBorder(int imageRes) {
        Bitmap b = BitmapFactory.decodeResource(getResources(), imageRes);

        // Replaces any earlier border reference without recycling it.
        mBorder = b;
        mBorderSrc = new Rect(0, 0, mBorder.getWidth(), mBorder.getHeight());
        mBorderDest = new Rect(0, 0, this.getWidth(), this.getHeight());

        invalidate();
    }

    public void removeBorder() {
        if (mBorder != null) {
            // Recycled here, so the bitmap must not be drawn or shared afterwards.
            mBorder.recycle();
            mBorder = null;
        }

        invalidate();
    }

	 
    /* This removes an item from the current stickers.    
     * A sticker item is matched by its resource ID that was passed in
     */
    public synchronized void removeImage(int imageRes) {
        if (mImages == null || mImages.size() == 0) return;

        StackImage selectedImage = null;

        // Only the first sticker with this resource id is removed, so duplicates need one call
        // each.
        for (StackImage image : mImages) {
            if (image.resourceId == imageRes) {
                selectedImage = image;
                break;
            }
        }

        if (selectedImage != null) {
            if (selectedImage.bitmap != null) {
                selectedImage.bitmap.recycle();
                selectedImage.bitmap = null;
            }

            mImages.remove(selectedImage);
            invalidate();
        }
    }

    public void rotate() {
        mAngle += 90;
        invalidate();
    }

    /**
     * Tests against an axis-aligned box built from the matrix translation and diagonal scale
     * terms. Example: a 200x100 sticker at scale 1 and angle 0, centred at (300,300), gives a box
     * of x 200..400 and y 250..350. With a non-zero angle, the diagonal terms become scale times
     * cosine, so the box no longer matches the drawn sticker.
     */
    public boolean isIntersection(Vector2D point, StackImage image) {
        image.matrix.getValues(values);

        float topleft_x = values[2];
        float topleft_y = values[5];

        float width = values[0] * image.width;
        float height = values[4] * image.height;

        if (point.getX() >= topleft_x && point.getX() <= topleft_x + width) {
            if (point.getY() >= topleft_y && point.getY() <= topleft_y + height) {
                return true;
            }
        }

        return false;
    }
}
