/*
 * Stops location updates whenever the waiting dialog closes, whether the user dismisses it or code
 * cancels it.
 */
package com.galvimex.andfluminense.fragment.club.stadium;

import android.content.DialogInterface;

final class DirectionsDismissListener implements DialogInterface.OnDismissListener {
    final StadiumDirectionsFragment fragment;

    DirectionsDismissListener(StadiumDirectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        fragment.removeLocationsUpdate();
    }
}
