// Stand-in for Play services' analytics Tracker: hits go nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
