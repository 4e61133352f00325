/*
 * Exposes three drawable resource IDs from R as public constants for use elsewhere.
 */
package com.galvimex.twitternetcolibv2;

public final class DrawableIds {

    public static final int placeholderDrawable = R.drawable.twitter_placeholder;
    public static final int avatarDrawable = R.drawable.avatar_circle_placeholder;
    public static final int badgeDrawable = R.drawable.tw__ic_logo_default;
}
