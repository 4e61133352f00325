/*
 * Hosts a month title above a MonthGridView, both inflated from the month_view layout and found by
 * id. Every constructor gives the grid 4 pixels of padding above and below each week row. setMonth
 * hands the year and month to the grid and shows the month's abbreviated name in upper case as the
 * title. Highlight calls go straight through to the grid.
 */
package com.galvimex.andfluminense.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.helpers.DateFormatter;

import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

public class MonthView extends RelativeLayout {

	private TextView mTitle;
	private MonthGridView mGridView;

	public MonthView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.month_view, this,
				true);
		mTitle = (TextView) findViewById(R.id.month_title);
		mGridView = (MonthGridView) findViewById(R.id.month_grid);
		// The layout is inflated with attachToRoot true, so findViewById can find the title and
		// grid among this view's children.
		mGridView.setLinePadding(4);
	}

	public MonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.month_view, this,
				true);
		mTitle = (TextView) findViewById(R.id.month_title);
		mGridView = (MonthGridView) findViewById(R.id.month_grid);
		mGridView.setLinePadding(4);
	}

	public MonthView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(R.layout.month_view, this,
				true);
		mTitle = (TextView) findViewById(R.id.month_title);
		mGridView = (MonthGridView) findViewById(R.id.month_grid);
		mGridView.setLinePadding(4);
	}

	public void setMonth(int year, int month) {
		// Clearing first leaves the day at 1 and the time at midnight, so the formatted date is
		// the first of the month.
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		mGridView.setMonth(year, month);
		mTitle.setText(DateFormatter.format("MMM", cal.getTime())
				.toUpperCase());
	}

	public void highlightDays(Map<Integer, Integer> map) {
		mGridView.setHighlightDays(map);
	}

	public void clearHighlights() {
		// An empty map makes the grid reset every day to transparent and redraw, which removes all
		// circles.
		mGridView.setHighlightDays(Collections.<Integer, Integer> emptyMap());
	}
}
