package com.galvimex.gsm;

import android.os.Bundle;

/**
 * Factory for matches Bundle
 *
 */
public final class BundleFactory {

    /**
     * Build Bundle for matches
     *
     * @param matchId The match identifier
     * @param lang    The language code
     * @return Bundle for match detail Activity
     */
    public static Bundle buildMatchArgs(final long matchId, String lang) {
        Bundle args = new Bundle();
        args.putLong("MatchId", matchId);
        args.putString("lang", lang);
        // Always true here; callers of this factory cannot switch it off.
        args.putBoolean("SHOW_TIME_EVENTS", true);
        return args;
    }

    /**
     * Build Bundle for teams
     *
     * @param appId  The GSM application identifier
     * @param teamId The team Identifier
     * @param lang   The language code
     * @param mode   One of the {@link Mode} values, stored as a zero-based order
     * @return Bundle for team detail Activity
     */
    public static Bundle buildTeamArgs(final long appId, final long teamId, String lang, int mode) {
        Bundle args = new Bundle();
        // TeamCalendarRequest reads the app id back under this same "GsmAppIdapp" key.
        args.putLong("GsmAppIdapp", appId);
        args.putLong("TeamId", teamId);
        args.putString("lang", lang);
        // Mode values are one-based but "Order" is zero-based: MODE_TWO (2) is stored as 1.
        args.putInt("Order", mode - 1);
        return args;
    }
}
