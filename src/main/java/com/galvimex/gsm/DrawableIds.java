package com.galvimex.gsm;

/**
 * Compile-time constants: Java inlines them into callers, so callers must be recompiled after any
 * change.
 */
public final class DrawableIds {

    public static final int drawableIcon1 = 0x7f020228;

    public static final int drawableIcon2 = 0x7f020229;

    public static final int drawableIcon3 = 0x7f02022a;

    public static final int drawableIcon4 = 0x7f02022b;

    public static final int drawableIcon5 = 0x7f02022d;

    public static final int drawableIcon6 = 0x7f02022e;

    public static final int drawableIcon7 = 0x7f02022f;
}
