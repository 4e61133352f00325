/*
 * Opens CalendarMatchesActivity with the clicked view's tag, which CalendarAdapter sets from the
 * month's DayHighlights; a null tag does nothing, and the cast requires a String or null.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;

import com.galvimex.andfluminense.phone.CalendarMatchesActivity;

final class CalendarClickListener implements View.OnClickListener {
    final CalendarAdapter adapter;

    CalendarClickListener(CalendarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (tag != null) {
            CalendarMatchesActivity.launch(v.getContext(), tag);
        }
    }
}
