package com.galvimex.andfluminense.views.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Draws a whole month in one TextView: a row of seven columns per week, each day number centered
 * in its column, with an optional colored circle behind it.
 */
public class MonthGridView extends TextView {

	/** Size of the per-day arrays, indexed by day of month */
	private static final int MAX_DAYS = 32;

	private static final Paint HIGHLIGHT_PAINT;

	private static final String[] DAYS;
	static {
		HIGHLIGHT_PAINT = new Paint();
		HIGHLIGHT_PAINT.setStyle(Style.FILL);
		HIGHLIGHT_PAINT.setAntiAlias(true);
		// DAYS[i] is the text for day i, so days 1 to 31 index directly; entry 0 is never drawn by
		// setMonth.
		DAYS = new String[MAX_DAYS];
		for (int i = 0; i < DAYS.length; i++) {
			DAYS[i] = String.valueOf(i);
		}
	}

	/** Threshold for float comparison to 0 */
	private final float EPS = 0.00001f;

	/** Width of measured day numbers */
	private float[] mDatesWidths;
	/** Standard calculated line height */
	private int mLineHeight;
	/** Additional line vertical padding */
	private int mLinePadding;

	/** Array of indicated day colors */
	private int[] mColors;
	/** Weeks in month */
	private List<WeekRow> mWeeks;

	public MonthGridView(Context context) {
		super(context);
		mDatesWidths = new float[MAX_DAYS];
		mColors = new int[MAX_DAYS];
		mWeeks = new ArrayList<WeekRow>();
		// TRANSPARENT means "no highlight" in onDraw.
		Arrays.fill(mColors, Color.TRANSPARENT);
		// Must run after mDatesWidths is allocated, since it fills that array from the current
		// paint.
		recalculateDayWidths();
	}

	public MonthGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDatesWidths = new float[MAX_DAYS];
		mColors = new int[MAX_DAYS];
		mWeeks = new ArrayList<WeekRow>();
		Arrays.fill(mColors, Color.TRANSPARENT);
		recalculateDayWidths();
	}

	public MonthGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mDatesWidths = new float[MAX_DAYS];
		mColors = new int[MAX_DAYS];
		mWeeks = new ArrayList<WeekRow>();
		Arrays.fill(mColors, Color.TRANSPARENT);
		recalculateDayWidths();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Layout is null before the first layout pass, which gives a line height of 0.
		mLineHeight = getDesiredHeight(getLayout());
		// Height is weeks times line height, e.g. 5 weeks at 40 px gives 200; the width comes from
		// super.
		int desiredHeight = mWeeks.size() * mLineHeight;
		int measuredWidth = getMeasuredWidth();
		setMeasuredDimension(measuredWidth, desiredHeight);
	}

	private int getDesiredHeight(Layout layout) {
		if (layout == null) {
			return 0;
		}
		// Calculate desired height:
		int desired = getCompoundPaddingTop() + getCompoundPaddingBottom() + layout.getLineTop(1)
				+ mLinePadding * 2;
		return desired;
	}

	/**
	 * Sets vertical padding for line
	 * 
	 * @param padding
	 *            - padding above and below each line
	 */
	public void setLinePadding(int padding) {
		mLinePadding = padding;
		requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Cache text properties:
		float baseline = getBaseline();
		float dayWidth = getMeasuredWidth() / 7.f;

		// mLineHeight / 2 is integer division, so the radius never exceeds half a column or half a
		// row.
		float radius = Math.min(mLineHeight / 2, dayWidth / 2);
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());

		// Start number position:
		float currentBaseline = baseline + mLinePadding;
		// Start circle position:
		float currentMiddle = mLineHeight / 2;
		for (int row = 0; row < mWeeks.size(); row++) {
			WeekRow week = mWeeks.get(row);
			float circleX = dayWidth / 2;
			float x = dayWidth / 2;
			// First row must be right-aligned:
			if (row == 0) {
				// The first week can hold fewer than seven days; e.g. 3 days shift it right by 4
				// columns. Later rows start at column 0.
				int firstRowShift = 7 - week.getDays().size();
				circleX += firstRowShift * dayWidth;
				x += firstRowShift * dayWidth;
			}

			for (int day : week.getDays()) {
				// Day numbers are used as array indexes, so they must be between 0 and MAX_DAYS -
				// 1.
				if (mColors[day] != Color.TRANSPARENT) {
					// Highlight circle is drawn before the day number:
					HIGHLIGHT_PAINT.setColor(mColors[day]);
					canvas.drawCircle(circleX, currentMiddle, radius, HIGHLIGHT_PAINT);
				}
				// Subtracting half the cached width centers the number, so the widths must match
				// the current paint.
				canvas.drawText(DAYS[day], x - mDatesWidths[day] / 2, currentBaseline, paint);
				circleX += dayWidth;
				x += dayWidth;
			}
			currentBaseline += mLineHeight;
			currentMiddle += mLineHeight;
		}
	}

	/**
	 * Splits the given month into week rows
	 * 
	 * @param year
	 * @param month
	 *            - month as used by {@link Calendar#MONTH}
	 */
	public void setMonth(int year, int month) {
		mWeeks.clear();
		Calendar cal = Calendar.getInstance();
		// After clear(), the day of month starts at 1 instead of today's date.
		cal.clear();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		// Init first row:
		WeekRow currentRow = new WeekRow();
		int lastWeek = -1;
		do {
			// Add new row if week has changed:
			int week = cal.get(Calendar.WEEK_OF_MONTH);
			if (lastWeek != week) {
				currentRow = new WeekRow();
				mWeeks.add(currentRow);
				lastWeek = week;
			}
			// Add current day to row:
			currentRow.addDay(cal.get(Calendar.DAY_OF_MONTH));
			// Passing to the next day:
			cal.add(Calendar.DATE, 1);
		} while (cal.get(Calendar.MONTH) == month);
		requestLayout();
	}

	/**
	 * Sets list of indicated days with specified colors
	 * 
	 * @param map
	 *            - day of month to color
	 */
	public void setHighlightDays(Map<Integer, Integer> map) {
		Arrays.fill(mColors, Color.TRANSPARENT);
		for (Entry<Integer, Integer> e : map.entrySet()) {
			// Keys at or above MAX_DAYS are ignored.
			if (e.getKey() < mColors.length) {
				mColors[e.getKey()] = e.getValue();
			}
		}
		// Redraws the circles now, also on a month already on screen.
		invalidate();
	}

	/**
	 * This method recalculates the width of every day number in the current
	 * paint
	 */
	private void recalculateDayWidths() {
		for (int i = 0; i < mDatesWidths.length; i++) {
			mDatesWidths[i] = getPaint().measureText(DAYS[i]);
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// TextView's constructor calls setText before this class assigns its fields. Widths are
		// re-measured only when the text size actually changes.
		float oldSize = getTextSize();
		super.setText(text, type);
		if (Math.abs(oldSize - getTextSize()) > EPS) {
			recalculateDayWidths();
		}
	}
}
