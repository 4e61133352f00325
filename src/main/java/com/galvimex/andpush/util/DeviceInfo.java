/*
 * Reads the platform's ANDROID_ID secure setting, which several requests send as the device
 * identifier.
 */
package com.galvimex.andpush.util;

import android.content.Context;
import android.provider.Settings;

public final class DeviceInfo {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
