/*
 * RecyclerView base for tweet feeds: sets up a SwipeRefreshLayout, a LinearLayoutManager with
 * divider decoration and a TweetRecyclerAdapter, and merges loaded pages into the adapter.
 * loadData and auto refresh call the subclass's loadMore(null); load callbacks pass pages to
 * updateTweets, which drops duplicate ids, tracks in mHasMore whether older pages still add
 * tweets, and notifies the adapter of the inserted range only. Duplicates are judged against the
 * adapter's current tweets on every merge, so no id set has to be kept in step with the adapter.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.twitternetcolibv2.AttrIds;
import com.galvimex.twitternetcolibv2.LayoutIds;
import com.galvimex.twitternetcolibv2.ViewIds;
import com.galvimex.twitternetcolibv2.adapter.TweetRecyclerAdapter;
import com.galvimex.twitternetcolibv2.auth.SessionUtils;
import com.galvimex.twitternetcolibv2.view.DividerItemDecoration;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"WeakerAccess", "unused", "RedundantIfStatement"})
public abstract class BaseTwitterRecyclerFragment extends BaseTwitterFragment {

    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mRefreshLayout;

    private boolean mHasMore = true;

    TweetRecyclerAdapter mAdapter;

    // Reads the theme colour for AttrIds.colorAccent, black when unset, and recycles the
    // TypedArray in finally.
    private int getAccentColor() {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(new int[]{AttrIds.colorAccent});
        try {
            return a.getColor(0, Color.BLACK);
        } finally {
            a.recycle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.emptyLayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        mAdapter = new TweetRecyclerAdapter(new RecyclerTweetActions(this, getContext()));
        // Reset alongside the new adapter so a recreated view can page again.
        mHasMore = true;

        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.avatarView);
        mRefreshLayout.setColorSchemeColors(getAccentColor());
        // Posted so the spinner turns on after onViewCreated has returned.
        mRefreshLayout.post(new RecyclerRefreshTask(this));
        mRefreshLayout.setOnRefreshListener(new RecyclerRefreshListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        mRecycler = (RecyclerView) view.findViewById(ViewIds.timestampView);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext()));

        // The scroll listener receives the same layout manager the RecyclerView uses.
        mRecycler.addOnScrollListener(new RecyclerScrollListener(this, layoutManager));
        // Called last, since the base may call loadData immediately and loading needs the adapter
        // and refresh layout set above.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onAutoRefresh() {
        // A tick is dropped while a load is showing the spinner or when no session of any kind
        // exists.
        if (mRefreshLayout.isRefreshing() || !SessionUtils.hasAnySession()) {
            return;
        }

        mRefreshLayout.setRefreshing(true);
        this.loadMore(null);
    }

    protected abstract void loadMore(Long maxId);

    @Override
    protected final void loadData() {
        loadMore(null);
    }

    // top marks a page of newer tweets to prepend; otherwise it is an older page to append, and
    // only older pages update mHasMore, so an empty refresh never ends paging.
    protected final void updateTweets(List<Tweet> tweets, boolean top) {
        List<Tweet> allTweets = new ArrayList<>();
        boolean added = mergeTweets(allTweets, mAdapter.getTweets(), tweets, top);

        if (!top) {
            mHasMore = (added);
        }

        // No new tweet means no setTweets and no notify call.
        if (added) {
            // index is read before setTweets, so it is the old count: going from 20 to 25 tweets
            // announces 5 rows at position 0 for a top page, or at position 20 for an older page.
            int index = mAdapter.getItemCount();
            int notify = allTweets.size() - index;
            mAdapter.setTweets(allTweets);
            if (top) {
                mAdapter.notifyItemRangeInserted(0, notify);
            } else {
                mAdapter.notifyItemRangeInserted(index, notify);
            }
        }
    }

    protected boolean hasMore() {
        return mHasMore;
    }

    // Static, so duplicates are judged against currentTweets plus earlier tweets of the same page
    // through a set rebuilt each call, which also drops a repeat inside one page. Returns false
    // for an empty page or one holding only known ids.
    private static boolean mergeTweets(List<Tweet> newTweets, List<Tweet> currentTweets, List<Tweet> addedTweets, boolean top) {
        newTweets.addAll(currentTweets);
        Set<Long> tweetIds = new HashSet<>();
        for (Tweet tweet : currentTweets) {
            tweetIds.add(tweet.id);
        }
        boolean added = false;
        if (top) {
            // Backward walk with inserts at index 0 keeps the page's order on top: page 12,11,10
            // over 9 ends as 12,11,10,9.
            for (int j = addedTweets.size() - 1; j >= 0; j--) {
                Tweet tweet = addedTweets.get(j);
                if (!tweetIds.contains(tweet.id)) {
                    tweetIds.add(tweet.id);
                    newTweets.add(0, tweet);
                    added = true;
                }
            }
        } else {
            for (Tweet tweet : addedTweets) {
                if (!tweetIds.contains(tweet.id)) {
                    tweetIds.add(tweet.id);
                    newTweets.add(tweet);
                    added = true;
                }
            }
        }
        return added;
    }
}
