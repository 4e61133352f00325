/*
 * Holds fixed int identifiers for match-event icons: substitutions in and out, goals, times, and
 * yellow, second-yellow and red cards.
 */
package com.galvimex.gsm;

public final class DrawableIds {

    public static final int subsInIcon = 0x7f020228;

    public static final int subsOutIcon = 0x7f020229;

    public static final int goalIcon = 0x7f02022a;

    public static final int timesIcon = 0x7f02022b;

    public static final int yellowCardIcon = 0x7f02022d;

    public static final int secondYellowCardIcon = 0x7f02022e;

    public static final int redCardIcon = 0x7f02022f;
}
