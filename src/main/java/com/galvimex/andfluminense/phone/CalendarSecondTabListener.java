/*
 * Switches the calendar screen to its second tab: a click calls switchInfo with index 1 on the
 * owning CalendarActivity.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

final class CalendarSecondTabListener implements View.OnClickListener {
    private final CalendarActivity activity;

    CalendarSecondTabListener(final CalendarActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onClick(final View pView) {
        activity.switchInfo(1);
    }
}
