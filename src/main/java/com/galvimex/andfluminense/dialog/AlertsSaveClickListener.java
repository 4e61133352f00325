/*
 * Save-button handler for AlertsDialogFragment that passes the match id and the three switch
 * states to the host activity, then closes the dialog.
 */
package com.galvimex.andfluminense.dialog;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

final class AlertsSaveClickListener implements View.OnClickListener {
    final AlertsDialogFragment fragment;
    final long matchId;
    final SwitchCompat lineupsSwitch;
    final SwitchCompat eventsSwitch;
    final SwitchCompat goalsSwitch;

    AlertsSaveClickListener(AlertsDialogFragment fragment,
                            long matchId,
                            SwitchCompat lineupsSwitch,
                            SwitchCompat eventsSwitch,
                            SwitchCompat goalsSwitch) {
        this.fragment = fragment;
        this.matchId = matchId;
        this.lineupsSwitch = lineupsSwitch;
        this.eventsSwitch = eventsSwitch;
        this.goalsSwitch = goalsSwitch;
    }

    @Override
    public final void onClick(View view) {
        // Switch states are read at click time, so they include the user's toggles. If the
        // activity does not implement AlertsDialogListener, or is null, nothing is reported.
        if (fragment.getActivity() instanceof AlertsDialogListener) {
            ((AlertsDialogListener) fragment.getActivity()).onChange(
                    matchId,
                    lineupsSwitch.isChecked(),
                    eventsSwitch.isChecked(),
                    goalsSwitch.isChecked());
        }
        // Dismissal happens in both cases, so the dialog closes even when no one receives the
        // change.
        fragment.dismiss();
    }
}
