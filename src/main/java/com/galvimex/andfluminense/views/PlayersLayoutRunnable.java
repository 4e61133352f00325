/*
 * Computes LineupSoccerFieldView's pixel scale from the pin container's inner size, then adds a
 * pin for each player and refreshes the view. It reads view sizes, so the container must already
 * be laid out.
 */
package com.galvimex.andfluminense.views;

import com.galvimex.gsm.bo.LineupPlayer;

import java.util.List;

final class PlayersLayoutRunnable implements Runnable {
    final LineupSoccerFieldView field;
    final List players;
    final boolean animate;

    PlayersLayoutRunnable(LineupSoccerFieldView field, List players, boolean animate) {
        this.field = field;
        this.players = players;
        this.animate = animate;
    }

    @Override
    public final void run() {
        final int paddingLeft = field.mPinsContainer.getPaddingLeft();
        final int paddingRight = field.mPinsContainer.getPaddingRight();
        final int paddingTop = field.mPinsContainer.getPaddingTop();
        final int paddingBottom = field.mPinsContainer.getPaddingBottom();

        // The inner width splits into 100 units and the inner height into 70; a 520-pixel width
        // with 10-pixel side paddings gives an mScaleX of 5.
        field.mScaleX = ((field.mPinsContainer.getWidth() - paddingLeft - paddingRight)) / 100f;
        field.mScaleY = ((field.mPinsContainer.getHeight() - paddingTop - paddingBottom)) / 70f;

        // A null list still updates the scale and refreshes the view.
        if (players != null) {
            for (LineupPlayer player : (List<LineupPlayer>) players) {
                field.addPlayerPos(player, animate);
            }
        }

        field.invalidate();
        field.requestLayout();
    }
}
