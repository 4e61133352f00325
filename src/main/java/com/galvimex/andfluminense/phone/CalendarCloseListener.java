/*
 * Closes the calendar screen: a click on the attached view finishes the CalendarActivity this
 * listener was built with.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

final class CalendarCloseListener implements View.OnClickListener {
    private final CalendarActivity activity;

    CalendarCloseListener(final CalendarActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onClick(final View pView) {
        activity.finish();
    }
}
