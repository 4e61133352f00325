package com.galvimex.andfluminense.views.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.widget.TextView;

public class CellView extends TextView {

	public CellView(Context context) {
		super(context);
	}

	public CellView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CellView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Paint used to fill the cell with background color */
	private static final Paint PAINT;

	/** Current cell background color */
	private int mBackgroundColor = Color.TRANSPARENT;

	/**
	 * Sets the color of the circle drawn behind the text. Unlike
	 * {@link TextView#setBackgroundColor(int)} the view background itself is
	 * not changed.
	 */
	@Override
	public void setBackgroundColor(int color) {
		mBackgroundColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// All cells share one static Paint, so its color is set again on every draw before the
		// circle is painted.
		PAINT.setColor(mBackgroundColor);
		int h = getMeasuredHeight();
		int w = getMeasuredWidth();
		// The circle is centered and fits the smaller side, e.g. 40x30 gives radius 15 at (20,
		// 15); integer division drops odd pixels.
		canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, PAINT);
		// Drawn after the circle, so the text appears on top of it.
		super.onDraw(canvas);
	}

	static {
		PAINT = new Paint();
		PAINT.setStyle(Style.FILL);
		PAINT.setAntiAlias(true);
	}
}
