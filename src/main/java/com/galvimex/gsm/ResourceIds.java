/*
 * Holds five fixed int identifiers for text labels, exposed as static constants for callers to
 * reference.
 */
package com.galvimex.gsm;

public final class ResourceIds {

    public static final int textLabel1 = 0x7f0601b1;

    public static final int textLabel2 = 0x7f0601b4;

    public static final int textLabel3 = 0x7f0601b5;

    public static final int textLabel4 = 0x7f0601b6;

    public static final int textLabel5 = 0x7f0601b7;
}
