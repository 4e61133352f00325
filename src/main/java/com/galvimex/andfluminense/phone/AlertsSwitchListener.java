/*
 * Copies one switch's new checked state to all three alert switches on the activity and saves
 * them. It does nothing while the activity's mBlockRecursion flag is set.
 */
package com.galvimex.andfluminense.phone;

import android.widget.CompoundButton;

final class AlertsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AlertsActivity activity;

    AlertsSwitchListener(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!activity.mBlockRecursion) {
        	activity.setSwitchValues(isChecked, isChecked, isChecked);
            activity.saveAlertas();
        }
    }
}
