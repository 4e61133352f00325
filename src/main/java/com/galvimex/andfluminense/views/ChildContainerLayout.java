package com.galvimex.andfluminense.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for a group's child rows while they animate: it draws the measured rows one under the
 * other, each followed by the list divider, clipped to its own (animated) height.
 */
final class ChildContainerLayout extends View {

    private final List<View> mViews = new ArrayList<View>();
    private Drawable mDivider;
    private int mDividerHeight;

    ChildContainerLayout(Context context) {
        super(context);
    }

    void setDivider(Drawable divider, int width, int height) {
        mDivider = divider;
        mDividerHeight = height;
        if (divider != null) {
            divider.setBounds(0, 0, width, height);
        }
    }

    void addChild(View child) {
        child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        mViews.add(child);
    }

    void clearViews() {
        mViews.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        for (View view : mViews) {
            view.draw(canvas);
            canvas.translate(0, view.getMeasuredHeight());
            if (mDivider != null) {
                mDivider.draw(canvas);
                canvas.translate(0, mDividerHeight);
            }
        }
        canvas.restore();
    }
}
