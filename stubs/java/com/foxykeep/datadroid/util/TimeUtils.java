// Stand-in for the DataDroid fork's time helper.
package com.foxykeep.datadroid.util;

public final class TimeUtils {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
