/*
 * Feeds an AdapterView from an internal list of tweets, inflating tweetItemLayout as a
 * CompactTweetViewWrapperView for each new row and reusing recycled rows. Callers replace the
 * whole list with setTweets or swap one entry by id with updateTweet. Both methods call
 * notifyDataSetChanged so the view redraws.
 */
package com.galvimex.twitternetcolibv2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvimex.twitternetcolibv2.LayoutIds;
import com.galvimex.twitternetcolibv2.view.ActionButtonHandler;
import com.galvimex.twitternetcolibv2.view.CompactTweetViewWrapperView;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

public final class TweetListAdapter extends BaseAdapter {

    /**
     * Set once in the constructor and handed only to newly inflated rows.
     */
    private ActionButtonHandler actionButtonHandler;
    /**
     * The adapter owns this list; setTweets copies entries into it rather than keeping the
     * caller's list.
     */
    private List<Tweet> tweets = new ArrayList<>();

    public TweetListAdapter(ActionButtonHandler actionButtonHandler) {
        super();

        this.actionButtonHandler = actionButtonHandler;
    }

    @Override
    public int getCount() {
        return tweets.size();
    }

    @Override
    public Object getItem(int position) {
        return getTweet(position);
    }

    private Tweet getTweet(int position) {
        return tweets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The tweet's numeric id serves as the row ID, and updateTweet matches on it.
        return getTweet(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompactTweetViewWrapperView tweetView;
        View newView;

        // A null convertView means there is no row to recycle. A new one is inflated with
        // attachToRoot false, because the AdapterView adds it itself, and it is given the handler.
        // Recycled rows already have the handler.
        if (convertView == null) {
            newView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.tweetItemLayout, parent, false);
            tweetView = (CompactTweetViewWrapperView) newView;
            tweetView.setActionButtonHandler(actionButtonHandler);
        } else {
            newView = convertView;
            tweetView = (CompactTweetViewWrapperView) newView;
        }
        // Runs on both paths, since a recycled row still shows whatever tweet it held before.
        tweetView.setTweet(getTweet(position));

        return newView;
    }

    /**
     * Returns the live internal list, not a copy; editing it directly skips notifyDataSetChanged.
     */
    public List<Tweet> getTweets() {
        return tweets;
    }

    public void setTweets(List<Tweet> tweets) {
        this.tweets.clear();
        this.tweets.addAll(tweets);
        notifyDataSetChanged();
    }

    /**
     * Scans linearly and replaces only the first entry whose id matches. For example, with ids 5,
     * 9, 9, updating id 9 replaces index 1 only. If no id matches, nothing changes and no
     * notification is sent.
     */
    public void updateTweet(Tweet tweet) {
        for (int index = 0; index < getCount(); index++) {
            if (getItemId(index) == tweet.id) {
                tweets.set(index, tweet);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
