/*
 * Writes the notification on/off flag to the default shared preferences. apply() makes it visible
 * in memory at once.
 */
package com.galvimex.andfluminense.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class NotificationPrefs {

    public static void setNotificationEnabled(Context context, boolean enabled) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit()
                .putBoolean("com.galvimex.alerts.NOTIFICATION_ENABLED", enabled)
                .apply();
    }
}
