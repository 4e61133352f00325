/*
 * Shows a title-less, screen-wide dialog for one match with three rows, each an icon, a label and
 * a switch whose starting state comes from the fragment arguments. The factory methods pack the
 * match id and three flags into those arguments, and onCreateDialog reads them back. The save
 * button gets the id and the three switches through AlertsSaveClickListener, which reports their
 * state to the host activity and closes the dialog.
 */
package com.galvimex.andfluminense.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.AlertMatch;

public class AlertsDialogFragment extends DialogFragment {

    private static final String EXTRA_MATCH_ID = "extra_match_id";
    private static final String EXTRA_LINEUPS = "extra_lineups";
    private static final String EXTRA_EVENTS = "extra_events";
    private static final String EXTRA_GOALS = "extra_goals";

    /**
     * The flags go into the arguments bundle rather than into fields, so the fragment framework
     * can rebuild the dialog with the same values after the fragment is recreated.
     */
    public static AlertsDialogFragment newInstance(long matchId, boolean lineups, boolean events, boolean goals) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_MATCH_ID, matchId);
        args.putBoolean(EXTRA_LINEUPS, lineups);
        args.putBoolean(EXTRA_EVENTS, events);
        args.putBoolean(EXTRA_GOALS, goals);
        AlertsDialogFragment dialog = new AlertsDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Maps the match's competitionAlert to the lineups row, timeAlert to the events row and
     * scorerAlert to the goals row.
     */
    public static AlertsDialogFragment newInstance(AlertMatch match) {
        return newInstance(match.id, match.competitionAlert, match.timeAlert, match.scorerAlert);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long matchId = getArguments().getLong(EXTRA_MATCH_ID);
        Dialog dialog = new Dialog(getActivity());
        // The title feature must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullWidthLayoutParams(dialog);
        dialog.setContentView(R.layout.alerts_dialog_layout);
        // Each row holds its own switch_button, so the switch is looked up inside the row view; a
        // lookup on the whole dialog would find only one of the three.
        View rowView = dialog.findViewById(R.id.lineups);
        setupRow(rowView, R.drawable.ic_alerts_lineups, R.string.alerts_escalation);
        SwitchCompat switchCompat = (SwitchCompat) rowView.findViewById(R.id.switch_button);
        switchCompat.setChecked(getArguments().getBoolean(EXTRA_LINEUPS));
        rowView = dialog.findViewById(R.id.events);
        setupRow(rowView, R.drawable.ic_alerts_events, R.string.alerts_events);
        SwitchCompat eventsSwitch = (SwitchCompat) rowView.findViewById(R.id.switch_button);
        eventsSwitch.setChecked(getArguments().getBoolean(EXTRA_EVENTS));
        rowView = dialog.findViewById(R.id.goals);
        setupRow(rowView, R.drawable.ic_alerts_goals, R.string.alerts_goals);
        SwitchCompat goalsSwitch = (SwitchCompat) rowView.findViewById(R.id.switch_button);
        goalsSwitch.setChecked(getArguments().getBoolean(EXTRA_GOALS));

        dialog.findViewById(R.id.save).setOnClickListener(new AlertsSaveClickListener(this, matchId, switchCompat, eventsSwitch, goalsSwitch));

        return dialog;
    }

    private void setupRow(View rowView, int imageResource, int textResource) {
        ((ImageView) rowView.findViewById(R.id.image)).setImageResource(imageResource);
        ((TextView) rowView.findViewById(R.id.text)).setText(textResource);
    }

    /**
     * Copies the window's current attributes and overrides only width and height, so the dialog
     * spans the screen's width while its height follows its content.
     */
    private void setFullWidthLayoutParams(Dialog dialog) {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
