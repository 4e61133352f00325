/*
 * Holds a row for TweetRecyclerAdapter and exposes its root view as a CompactTweetViewWrapperView.
 */
package com.galvimex.twitternetcolibv2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvimex.twitternetcolibv2.view.CompactTweetViewWrapperView;

public final class TweetViewHolder extends RecyclerView.ViewHolder {

    public final CompactTweetViewWrapperView tweetView;

    public TweetViewHolder(View itemView) {
        super(itemView);

        // The cast throws ClassCastException if the inflated layout's root is not a
        // CompactTweetViewWrapperView.
        tweetView = (CompactTweetViewWrapperView) itemView;
    }
}
