/*
 * Toggles a name popup on LineupSoccerFieldView for a tapped player pin. Tapping the player
 * already shown hides the popup; tapping another player moves the popup to that pin.
 */
package com.galvimex.andfluminense.views;

import android.view.View;

import com.galvimex.gsm.bo.LineupPlayer;

final class PlayerPinClickListener implements View.OnClickListener {
    final LineupSoccerFieldView field;

    PlayerPinClickListener(LineupSoccerFieldView field) {
        this.field = field;
    }

    @Override
    public final void onClick(View v) {
        // The popup is removed first in every case so it is never added twice. The tapped pin's
        // tag must hold a LineupPlayer.
        field.mPinsContainer.removeView(field.mPlayerName);
        final LineupPlayer player = (LineupPlayer) v.getTag();
        LineupPlayer tag = (LineupPlayer) field.mPlayerName.getTag();
        if (tag != null && tag.id == player.id) {
            field.mPlayerName.setTag(null);
        } else {
            field.mPlayerName.setTag(player);
            field.mPlayerName.setText(player.name);
            field.mPinsContainer.addView(field.mPlayerName, field.calculateLayoutParamsForPopup(v));
        }
    }
}
