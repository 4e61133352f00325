/*
 * Holds the days of month, in the order added, that MonthGridView draws as one row.
 */
package com.galvimex.andfluminense.views.calendar;

import java.util.ArrayList;
import java.util.List;

final class WeekRow {

	WeekRow() {
		days = new ArrayList<Integer>();
	}

	private List<Integer> days;

	public final void addDay(int day) {
		days.add(day);
	}

	public final List<Integer> getDays() {
		return days;
	}
}
