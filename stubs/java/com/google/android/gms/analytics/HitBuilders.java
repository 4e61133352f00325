// Stand-in for Play services' analytics HitBuilders: an app view hit as its parameter map.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public final class HitBuilders {
    public static final class AppViewBuilder {
        public Map<String, String> build() {
            return Collections.singletonMap("&t", "appview");
        }
    }
}
