/*
 * Opens the alert settings dialog for a match when its alert button is clicked, seeding the dialog
 * with the match id and its three alert flags.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

import com.galvimex.andfluminense.bo.AlertMatch;
import com.galvimex.andfluminense.dialog.AlertsDialogFragment;

final class AlertButtonListener implements View.OnClickListener {
    final CalendarMatchesActivity activity;

    AlertButtonListener(final CalendarMatchesActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onClick(final View pView) {
        // The view's tag must be an AlertMatch: any other type fails the cast, and a missing tag
        // fails at alertMatch.id.
        final AlertMatch alertMatch = (AlertMatch)pView.getTag();
        final AlertsDialogFragment dialog = AlertsDialogFragment.newInstance(alertMatch.id,
                alertMatch.competitionAlert, alertMatch.timeAlert, alertMatch.scorerAlert);
        dialog.show(activity.getSupportFragmentManager(),
                AlertsDialogFragment.class.getSimpleName());
    }
}
