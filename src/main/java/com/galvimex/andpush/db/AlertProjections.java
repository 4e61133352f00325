/*
 * Column projection for TeamAlerts queries: the id plus the four flag columns.
 */
package com.galvimex.andpush.db;

public final class AlertProjections {

    public static final String[] TEAM_ALERTS = {"id", "cards", "lineups", "periods", "scores"};
}
