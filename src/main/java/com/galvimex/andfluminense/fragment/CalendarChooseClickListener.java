/*
 * Opens the competition chooser for the calendar screen, but only when the fragment's competition
 * list holds at least one entry. The dialog gets true as its second argument; the standings
 * listener passes false.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;

import com.galvimex.andfluminense.dialog.ChooseCompetitionDialog;

final class CalendarChooseClickListener implements View.OnClickListener {
    final CalendarFragment fragment;

    CalendarChooseClickListener(CalendarFragment calendarfragment) {
        fragment = calendarfragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.mCompetitions != null && !fragment.mCompetitions.isEmpty()) {
            ChooseCompetitionDialog chooseCompetitionDialog = ChooseCompetitionDialog.newInstance(fragment.mCompetitions, true);
            chooseCompetitionDialog.show(fragment.getFragmentManager(), ConfrontationFragment.class.getSimpleName());
        }
    }
}
