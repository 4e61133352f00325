/*
 * Draws a one-pixel divider under every visible row of a RecyclerView. getItemOffsets reserves one
 * pixel below each child, and onDraw paints a rectangle in that gap across the list's width inside
 * its horizontal padding, using a paint whose colour is set once in the constructor.
 */
package com.galvimex.twitternetcolibv2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvimex.twitternetcolibv2.ColorIds;

/**
 * Draws a one-pixel line in the divider colour below each row.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context) {
        mPaint.setColor(context.getResources().getColor(ColorIds.dividerColor));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserving the pixel matters because onDraw paints beneath the children, so without the
        // gap the next row would cover the line.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The band runs from the child's bottom to one pixel below it: a child ending at y=120
            // gets the band 120..121.
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + 1, mPaint);
        }
    }
}
