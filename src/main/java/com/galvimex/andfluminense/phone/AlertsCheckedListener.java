/*
 * Recomputes and saves the alert settings on each checkbox toggle: global notification is on when
 * any of the goals, events or lineups boxes is checked.
 */
package com.galvimex.andfluminense.phone;

import android.widget.CompoundButton;

final class AlertsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final AlertsActivity activity;

    AlertsCheckedListener(final AlertsActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton pButtonView, final boolean pIsChecked) {
        // While the activity's mBlockRecursion flag is set, toggles are ignored, so nothing is
        // recomputed or saved.
        if (!activity.mBlockRecursion) {
            activity.setGlobalNotification(activity.mGoals.isChecked()
                    | activity.mEvents.isChecked() | activity.mLineups.isChecked());
            activity.saveAlertas();
        }
    }
}
