/*
 * Opens CalendarActivity with argument 0, sliding the new screen up while the current one stays
 * still.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

import com.galvimex.andfluminense.R;

final class MatchesCalendarFirstListener implements View.OnClickListener {
    final MatchesActivity activity;

    MatchesCalendarFirstListener(MatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CalendarActivity.launch(v.getContext(), 0);
        // overridePendingTransition must come right after the launch to apply to that transition.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.nothing);
    }
}
