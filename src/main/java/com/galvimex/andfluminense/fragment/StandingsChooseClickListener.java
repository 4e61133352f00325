/*
 * Opens the competition chooser for the standings screen, but only when the fragment has at least
 * one competition. The dialog gets false as its second argument; the calendar listener passes
 * true.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;

import com.galvimex.andfluminense.dialog.ChooseCompetitionDialog;

final class StandingsChooseClickListener implements View.OnClickListener {
    final StandingsFragment fragment;

    StandingsChooseClickListener(StandingsFragment standingsfragment) {
        fragment = standingsfragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.mCompetitions != null && !fragment.mCompetitions.isEmpty()) {
            ChooseCompetitionDialog chooseCompetitionDialog = ChooseCompetitionDialog.newInstance(fragment.mCompetitions, false);
            chooseCompetitionDialog.show(fragment.getFragmentManager(), ConfrontationFragment.class.getSimpleName());
        }
    }
}
