/*
 * Opens the calendar screen on a click, launching CalendarActivity with index 0 from the clicked
 * view's own context.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

final class CalendarLaunchListener implements View.OnClickListener {
    final CalendarMatchesActivity activity;

    CalendarLaunchListener(final CalendarMatchesActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onClick(final View pView) {
        CalendarActivity.launch(pView.getContext(), 0);
    }
}
