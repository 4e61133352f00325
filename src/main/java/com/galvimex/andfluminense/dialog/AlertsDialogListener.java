/*
 * Callback the host activity implements to receive the three saved alert switch states.
 */
package com.galvimex.andfluminense.dialog;

public interface AlertsDialogListener {
    public void onChange(long matchId, boolean lineups, boolean events, boolean goals);
}
