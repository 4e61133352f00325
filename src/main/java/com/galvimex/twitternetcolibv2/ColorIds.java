/*
 * Exposes three color resource IDs from R as public constants for use elsewhere.
 */
package com.galvimex.twitternetcolibv2;

public final class ColorIds {

    public static final int textColorPrimary = R.color.tw__tweet_text_primary;
    public static final int backgroundColor = R.color.tw__tweet_background;
    public static final int dividerColor = R.color.tw__tweet_action_divider;
}
