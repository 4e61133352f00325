/*
 * Click listener that holds a PlayerPosItemView; its click handler takes no action.
 */
package com.galvimex.andfluminense.views;

import android.view.View;

final class PlayerPosClickListener implements View.OnClickListener {
    final PlayerPosItemView itemView;

    PlayerPosClickListener(PlayerPosItemView popup) {
        this.itemView = popup;
    }

    @Override
    public final void onClick(View v) {
    }
}
