/*
 * Two int mode constants; BundleFactory.buildTeamArgs stores the chosen value minus one as
 * "Order".
 */
package com.galvimex.gsm;

public final class Mode {

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    private static final int[] MODES = {MODE_ONE, MODE_TWO};

    protected Mode() {
    }
}
