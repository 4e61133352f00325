/*
 * Feeds an expandable list in which each group is a year and each group has four child rows of
 * three month calendars, so a year covers month indexes 0 to 11. setData copies a year → (month →
 * DayHighlights) map into a descending TreeMap, so the largest year is group 0. getChildView binds
 * each MonthView with setMonth and that month's highlights, and stores the month's tag on the
 * view. The shared CalendarClickListener reads that tag when the month is tapped, and months with
 * no entry get a null tag, which the listener ignores.
 */
package com.galvimex.andfluminense.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.views.calendar.MonthView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

final class CalendarAdapter extends BaseExpandableListAdapter {
    /**
     * A single listener instance serves every month view in every row, and it reads the view's tag
     * only at click time, so rebinding a recycled view changes what a tap opens.
     */
    private final View.OnClickListener dayClickListener = new CalendarClickListener(this);
    /**
     * The map is reverse-ordered by year and is never replaced, only cleared and refilled, so the
     * descending order survives every setData call.
     */
    private Map<Integer, Map<Integer, DayHighlights>> dataByYearMonth = new TreeMap<>(Collections.reverseOrder());

    /**
     * Clearing before putAll drops years that are missing from the new data, and
     * notifyDataSetChanged makes the list ask again for counts and views.
     */
    public void setData(Map<Integer, Map<Integer, DayHighlights>> data) {
        this.dataByYearMonth.clear();
        this.dataByYearMonth.putAll(data);

        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return dataByYearMonth.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at four rows whatever the data holds, because 4 rows × 3 months = 12 months.
        return 4;
    }

    private Integer getYearAt(int groupPosition) {
        // Builds a new key list on every call, so the cost grows with the number of years; the
        // position indexes the descending order.
        return new ArrayList<>(dataByYearMonth.keySet()).get(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getYearAt(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, and hasStableIds returns false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_header,
                            parent,
                            false);
        }

        // The cast requires the root view of list_item_header to be a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(String.valueOf(getYearAt(groupPosition)));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CalendarChildViewHolder childViewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.calendar_child,
                            parent,
                            false);

            // The holder and the click listeners are set up only for freshly inflated rows;
            // recycled rows get their holder back from the tag.
            childViewHolder = new CalendarChildViewHolder(convertView);
            final MonthView monthView1 = childViewHolder.monthView1;
            monthView1.setOnClickListener(dayClickListener);

            MonthView monthView2 = childViewHolder.monthView2;
            monthView2.setOnClickListener(dayClickListener);

            MonthView monthView3 = childViewHolder.monthView3;
            monthView3.setOnClickListener(dayClickListener);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (CalendarChildViewHolder) convertView.getTag();
        }

        final int groupYear = (Integer) getGroup(groupPosition);
        // The key comes from the map's own key set via getGroup.
        final Map<Integer, DayHighlights> monthHighlights = dataByYearMonth.get(groupYear);

        // each child row shows three consecutive months
        int month = 0 + childPosition * 3;
        // With childPosition 2, the three views get month indexes 6, 7 and 8.
        bindMonth(childViewHolder.monthView1, monthHighlights, groupYear, month);

        month++;
        bindMonth(childViewHolder.monthView2, monthHighlights, groupYear, month);

        month++;
        bindMonth(childViewHolder.monthView3, monthHighlights, groupYear, month);

        return convertView;
    }

    /**
     * Clears the highlights first, and sets the tag in both branches, so that a recycled view
     * keeps nothing from the month it showed before.
     */
    private static void bindMonth(MonthView monthView,
                                  Map<Integer, DayHighlights> monthHighlights,
                                  int groupYear,
                                  int month) {
        monthView.clearHighlights();
        monthView.setMonth(groupYear, month);

        if (monthHighlights.containsKey(month)) {
            monthView.highlightDays(monthHighlights.get(month).getHighlights());
            monthView.setTag(monthHighlights.get(month).getTag());
        } else {
            monthView.setTag(null);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; taps are handled by the MonthView click listeners.
        return false;
    }
}
