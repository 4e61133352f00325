/*
 * Re-exports four theme attribute resource IDs from R as public constants under this one class.
 */
package com.galvimex.twitternetcolibv2;

public final class AttrIds {

    public static final int colorPrimary = R.attr.colorPrimary;
    public static final int colorPrimaryDark = R.attr.colorPrimaryDark;
    public static final int colorControlNormal = R.attr.colorControlNormal;
    public static final int colorAccent = R.attr.colorAccent;
}
