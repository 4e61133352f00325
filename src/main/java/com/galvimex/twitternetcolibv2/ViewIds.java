/*
 * Exposes fifteen view resource IDs from R as public constants under names of their own.
 */
package com.galvimex.twitternetcolibv2;

public final class ViewIds {

    public static final int tweetTextView = R.id.tw__tweet_text;
    public static final int retweetButton = R.id.retweet_tweet;
    /**
     * The constant name differs from its R name, so search for like_tweet when tracing this ID
     * into layouts.
     */
    public static final int favoriteButton = R.id.like_tweet;
    public static final int replyButton = R.id.reply_tweet;
    public static final int shareButton = R.id.share_button;
    public static final int mediaView = R.id.media_view;
    public static final int userNameView = R.id.username_text;
    public static final int screenNameView = R.id.screenname_text;
    public static final int timestampView = R.id.time_text;
    public static final int avatarView = R.id.user_image;
    public static final int bodyView = R.id.body_view;
    public static final int footerView = R.id.footer_view;
    /**
     * counterView maps to tw__series_view and progressView maps to tw__series_progress_view, so
     * search layouts by those R names.
     */
    public static final int counterView = R.id.tw__series_view;
    public static final int headerView = R.id.header_view;
    public static final int progressView = R.id.tw__series_progress_view;
}
