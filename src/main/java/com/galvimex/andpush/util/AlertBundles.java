/*
 * Builds the request bundles read by the match requests, using their matchId, ACBUT, ACTEMP and
 * ACCOM keys.
 */
package com.galvimex.andpush.util;

import android.os.Bundle;

public final class AlertBundles {

    /**
     * ACCARD is not put, so requests reading it get false.
     */
    public static Bundle newAlertBundle(long matchId, boolean alertBut, boolean alertTemp, boolean alertCom) {
        final Bundle bundle = new Bundle();
        bundle.putLong("matchId", matchId);
        bundle.putBoolean("ACBUT", alertBut);
        bundle.putBoolean("ACTEMP", alertTemp);
        bundle.putBoolean("ACCOM", alertCom);
        return bundle;
    }

    /**
     * Carries only the match id, which is all DeleteMatchRequest reads.
     */
    public static Bundle newMatchBundle(long matchId) {
        final Bundle bundle = new Bundle();
        bundle.putLong("matchId", matchId);
        return bundle;
    }
}
