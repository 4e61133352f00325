/*
 * Callback the host activity implements to receive the competition chosen in the dialog.
 */
package com.galvimex.andfluminense.dialog;

import com.galvimex.andfluminense.bo.Competition;

public interface CompetitionSelectedListener {
    public void onCompetitionSelected(Competition competition);
}
