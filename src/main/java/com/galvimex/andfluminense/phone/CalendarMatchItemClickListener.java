/*
 * Opens the match screen when a calendar list row is tapped: the row's item is read from the
 * list's adapter and passed to MatchesActivity.launch.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;
import android.widget.AdapterView;

import com.galvimex.gsm.bo.Match;

final class CalendarMatchItemClickListener implements AdapterView.OnItemClickListener {
    private final CalendarMatchesActivity activity;

    CalendarMatchItemClickListener(final CalendarMatchesActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> pAdapterView, final View pRow,
            final int pPosition, final long pId) {
        final Object obj = pAdapterView.getAdapter().getItem(pPosition);
        // Rows whose item is not a Match, including a null item, are ignored.
        if (obj instanceof Match) {
            final Match match = (Match)obj;
            MatchesActivity.launch(activity, match);
        }
    }
}
