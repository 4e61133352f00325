/*
 * RecyclerView counterpart to TweetListAdapter, with the same internal tweet list and the same id
 * matching. Rows are wrapped in TweetViewHolder and get the action handler once, at creation.
 * setTweets here sends no change notification of its own. updateTweet calls notifyItemChanged only
 * for the position it replaces.
 */
package com.galvimex.twitternetcolibv2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.twitternetcolibv2.LayoutIds;
import com.galvimex.twitternetcolibv2.view.ActionButtonHandler;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

public final class TweetRecyclerAdapter extends RecyclerView.Adapter<TweetViewHolder> {

    private ActionButtonHandler actionButtonHandler;
    private List<Tweet> tweets = new ArrayList<>();

    public TweetRecyclerAdapter(ActionButtonHandler actionButtonHandler) {
        super();

        this.actionButtonHandler = actionButtonHandler;
    }

    @Override
    public int getItemCount() {
        return tweets.size();
    }

    private Tweet getTweet(int position) {
        return tweets.get(position);
    }

    /**
     * RecyclerView relies on these IDs only when stable IDs are enabled; updateTweet also compares
     * against them.
     */
    @Override
    public long getItemId(int position) {
        return getTweet(position).id;
    }

    /**
     * Each holder gets a freshly inflated row and the handler is attached here once, since binding
     * only swaps the tweet.
     */
    @Override
    public TweetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View newView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.tweetItemLayout, parent, false);
        TweetViewHolder viewHolder = new TweetViewHolder(newView);
        viewHolder.tweetView.setActionButtonHandler(actionButtonHandler);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TweetViewHolder viewHolder, int position) {
        // Holders are recycled across positions, so every bind must set the tweet again.
        viewHolder.tweetView.setTweet(getTweet(position));
    }

    /**
     * Returns the live internal list; edits made through it bypass any notify call.
     */
    public List<Tweet> getTweets() {
        return tweets;
    }

    public void setTweets(List<Tweet> tweets) {
        this.tweets.clear();
        this.tweets.addAll(tweets);
    }

    /**
     * Replaces the first tweet with a matching id and redraws just that position; with no match,
     * nothing changes.
     */
    public void updateTweet(Tweet tweet) {
        for (int index = 0; index < getItemCount(); index++) {
            if (getItemId(index) == tweet.id) {
                tweets.set(index, tweet);
                notifyItemChanged(index);
                break;
            }
        }
    }
}
