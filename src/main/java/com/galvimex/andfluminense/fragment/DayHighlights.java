/*
 * Holds one month's highlighted days for the calendar as day → color in a TreeMap sorted by day,
 * plus the tag that a tap passes on; adding the same day again keeps the last color.
 */
package com.galvimex.andfluminense.fragment;

import java.util.Map;
import java.util.TreeMap;

final class DayHighlights {
    private final String tag;
    private final Map<Integer, Integer> dayColors;

    public DayHighlights(String tag) {
        this.tag = tag;
        this.dayColors = new TreeMap<>();
    }

    public void addDay(int day, int color) {
        dayColors.put(day, color);
    }

    public Map<Integer, Integer> getHighlights() {
        return dayColors;
    }

    public String getTag() {
        return tag;
    }
}
