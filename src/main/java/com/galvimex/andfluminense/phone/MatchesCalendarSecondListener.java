/*
 * Same as the first calendar listener, but it launches CalendarActivity with 1 instead of 0.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

import com.galvimex.andfluminense.R;

final class MatchesCalendarSecondListener implements View.OnClickListener {
    final MatchesActivity activity;

    MatchesCalendarSecondListener(MatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CalendarActivity.launch(v.getContext(), 1);
        // Takes effect only because it is called just after the activity is started.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.nothing);
    }
}
