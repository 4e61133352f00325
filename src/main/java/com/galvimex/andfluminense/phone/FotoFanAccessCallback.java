/*
 * Acts on the outcome of an access check for the activity. When access is granted it shows the
 * home fragment. When access is denied it toasts a localized message built from a format string
 * and the player name, then finishes the activity.
 */
package com.galvimex.andfluminense.phone;

import android.widget.Toast;

import com.permissions.access.AccessCallback;
import com.galvimex.andfluminense.R;

import java.util.Locale;

final class FotoFanAccessCallback extends AccessCallback {

    final FotoFanActivity activity;

    FotoFanAccessCallback(FotoFanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccessGranted() {
        activity.displayHomeFragment();
    }

    @Override
    public void onAccessDenied(String playerName) {
        final String message = String.format(
                Locale.getDefault(),
                activity.getString(R.string.fotofan_message_denied),
                playerName
        );

        Toast.makeText(
                activity,
                message,
                Toast.LENGTH_SHORT
        ).show();

        // The toast stays on screen after finish(), because a Toast is not tied to the activity's
        // window.
        activity.finish();
    }
}
