/*
 * Shows the competition picker dialog on a click, built from the activity's current competitions
 * list with the second newInstance argument set to true.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

import com.galvimex.andfluminense.dialog.ChooseCompetitionDialog;
import com.galvimex.andfluminense.fragment.ConfrontationFragment;

final class CompetitionChooserListener implements View.OnClickListener {
    final CalendarMatchesActivity activity;

    CompetitionChooserListener(final CalendarMatchesActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onClick(final View pView) {
        // A null or empty competitions list makes the click a no-op.
        if (activity.mCompetitions != null && !activity.mCompetitions.isEmpty()) {
            final ChooseCompetitionDialog compChoiceFrag = ChooseCompetitionDialog
                    .newInstance(activity.mCompetitions, true);
            // The fragment tag is ConfrontationFragment's simple name, not the dialog's own class
            // name.
            compChoiceFrag.show(activity.getSupportFragmentManager(),
                    ConfrontationFragment.class.getSimpleName());
        }
    }
}
