/*
 * Exposes five layout resource IDs from R as constants; both tweet adapters inflate
 * tweetItemLayout for each row.
 */
package com.galvimex.twitternetcolibv2;

public final class LayoutIds {

    public static final int tweetLayout = R.layout.tweet;
    public static final int headerLayout = R.layout.tw__series_item_header;
    public static final int footerLayout = R.layout.tw__series_item_footer;
    public static final int emptyLayout = R.layout.tw__series_item_empty;
    public static final int tweetItemLayout = R.layout.tweet_item;
}
