// Stand-in for Play services' LocationRequest: the wanted priority and update interval.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int mPriority = 102;
    long mInterval = 3600000;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    /** The platform's LocationManager has no such limit; nothing to keep. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
