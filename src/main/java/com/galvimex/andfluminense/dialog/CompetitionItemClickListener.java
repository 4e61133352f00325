/*
 * Hands the tapped competition to the host activity and closes the chooser.
 */
package com.galvimex.andfluminense.dialog;

import android.view.View;
import android.widget.AdapterView;

final class CompetitionItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCompetitionDialog dialog;
    final CompetitionAdapter adapter;

    CompetitionItemClickListener(ChooseCompetitionDialog dialog, CompetitionAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The adapter position maps straight to its list, including any appended extra entry. When
        // the activity does not implement CompetitionSelectedListener, the tap is ignored and the
        // dialog stays open.
        if (dialog.getActivity() instanceof CompetitionSelectedListener) {
            ((CompetitionSelectedListener) dialog.getActivity())
                    .onCompetitionSelected(adapter.getCompetition(position));
            dialog.dismiss();
        }
    }
}
