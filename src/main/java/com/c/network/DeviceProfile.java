package com.c.network;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The device's profile: its model is the name that most of its name fields give (the build's
 * model and product, the device name the user set), the build's model on a tie.
 */
public final class DeviceProfile {

    private static DeviceProfile sProfile;

    /** For each name, how many of the fields give it. */
    final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
    private final String mModel;

    private DeviceProfile(Context context) {
        for (String name : new String[] {Build.MODEL, Build.PRODUCT,
                Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME)}) {
            if (name != null) {
                counts.put(name, counts.containsKey(name) ? counts.get(name) + 1 : 1);
            }
        }
        final TreeMap<String, Integer> byCount = new TreeMap<String, Integer>(new ValueComparator(this));
        byCount.putAll(counts);
        mModel = byCount.isEmpty() ? null : byCount.firstKey();
    }

    public static void init(Context context) {
        if (sProfile == null) {
            sProfile = new DeviceProfile(context);
        }
    }

    public static String getDeviceModel() {
        return sProfile.mModel;
    }
}
