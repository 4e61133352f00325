// Stand-in for the DataDroid fork's time helper.
package com.foxykeep.datadroid.c;

public final class e {
    public static long cM() {
        return System.currentTimeMillis();
    }
}
