/*
 * Switches the calendar screen to its first tab: a click calls switchInfo with index 0 on the
 * owning CalendarActivity.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

final class CalendarFirstTabListener implements View.OnClickListener {
    private final CalendarActivity activity;

    CalendarFirstTabListener(final CalendarActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onClick(final View pView) {
        activity.switchInfo(0);
    }
}
