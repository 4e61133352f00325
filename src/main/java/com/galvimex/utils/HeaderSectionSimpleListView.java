package com.galvimex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvimex.utils.sections.ListSectionCallback;

/**
 * A ListView that keeps the title of the current section pinned at its top when its adapter is a
 * ListSectionCallback; the next title pushes it up. Other adapters give a plain ListView.
 */
public class HeaderSectionSimpleListView extends ListView {

    private View mHeader;
    private int mHeaderPosition = -1;

    public HeaderSectionSimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // The data may have changed, so the pinned title is fetched again on the next draw.
        mHeaderPosition = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        final ListAdapter adapter = getAdapter();
        if (!(adapter instanceof ListSectionCallback) || getChildCount() == 0) {
            return;
        }
        final ListSectionCallback callback = (ListSectionCallback) adapter;
        final int first = getFirstVisiblePosition();
        int section = first;
        while (section >= 0 && !callback.isSection(section)) {
            section--;
        }
        // Nothing to pin above the first title, nor while that title row is fully shown.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            return;
        }
        if (section != mHeaderPosition || mHeader == null) {
            mHeader = adapter.getView(section, mHeader, this);
            mHeaderPosition = section;
            final int width = getWidth() - getPaddingLeft() - getPaddingRight();
            mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mHeader.layout(0, 0, width, mHeader.getMeasuredHeight());
        }
        int top = getPaddingTop();
        if (getChildCount() > 1 && callback.isSection(first + 1)) {
            top = Math.min(top, getChildAt(1).getTop() - mHeader.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        mHeader.draw(canvas);
        canvas.restore();
    }
}
