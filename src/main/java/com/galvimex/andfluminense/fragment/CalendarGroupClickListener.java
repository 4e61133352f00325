/*
 * Consumes every group click in an expandable list by returning true, so the list does not apply
 * its default expand or collapse on click.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;
import android.widget.ExpandableListView;

final class CalendarGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CalendarFragment fragment;

    CalendarGroupClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
