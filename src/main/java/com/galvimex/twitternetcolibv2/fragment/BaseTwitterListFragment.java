/*
 * ListView base for tweet feeds that builds a SwipeRefreshLayout and a TweetListAdapter and merges
 * each loaded page into the adapter without duplicate ids. Subclasses implement loadMore(maxId),
 * where null asks for the newest tweets; loadData and auto refresh both call loadMore(null). Load
 * callbacks hand pages to updateTweets, which prepends or appends them and records in mHasMore
 * whether an older page added anything. mTweetIds must stay in step with the adapter, so both are
 * reset together in onViewCreated.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvimex.twitternetcolibv2.AttrIds;
import com.galvimex.twitternetcolibv2.LayoutIds;
import com.galvimex.twitternetcolibv2.ViewIds;
import com.galvimex.twitternetcolibv2.adapter.TweetListAdapter;
import com.galvimex.twitternetcolibv2.auth.SessionUtils;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class BaseTwitterListFragment extends BaseTwitterFragment {

    protected ListView mList;
    protected SwipeRefreshLayout mRefreshLayout;

    TweetListAdapter mAdapter;

    private boolean mHasMore = true;
    // Ids of every tweet merged into the current adapter, so a repeated id is skipped. A new view
    // starts a new, empty adapter, and the set with it.
    private Set<Long> mTweetIds = new HashSet<>();

    // Resolves the theme colour for AttrIds.colorAccent, black when unset; the finally recycles
    // the TypedArray even if getColor throws.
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
        return inflater.inflate(LayoutIds.footerLayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // A new view gets an empty adapter, so the id set and paging flag are reset with it; stale
        // ids would otherwise keep those tweets out of the new list.
        mAdapter = new TweetListAdapter(new ListTweetCallback(this, getContext()));
        mTweetIds.clear();
        mHasMore = true;

        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.avatarView);
        mRefreshLayout.setColorSchemeColors(getAccentColor());
        // Posted to the view's queue, so the spinner is switched on after this setup has returned.
        mRefreshLayout.post(new RefreshRunnable(this));
        mRefreshLayout.setOnRefreshListener(new ListRefreshListener(this));

        mList = (ListView) view.findViewById(ViewIds.userNameView);
        mList.setAdapter(mAdapter);
        mList.setOnScrollListener(new ListScrollListener(this));
        // Called last because the base may call loadData at once, and loading needs the adapter,
        // refresh layout and listeners set above.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onAutoRefresh() {
        // A tick is skipped while a load already shows the spinner or when no session of any kind
        // exists.
        if (mRefreshLayout.isRefreshing() || !SessionUtils.hasAnySession()) {
            return;
        }

        mRefreshLayout.setRefreshing(true);
        loadMore(null);
    }

    protected abstract void loadMore(Long maxId);

    @Override
    protected final void loadData() {
        loadMore(null);
    }

    // top means a page of newer tweets to prepend; otherwise an older page to append. For example,
    // with ids 9,8 shown, an older page 8,7 appends 7 and keeps mHasMore true, while a later page
    // holding only 7 adds nothing and sets it false.
    protected final void updateTweets(List<Tweet> tweets, boolean top) {
        List<Tweet> allTweets = new ArrayList<>();
        boolean added = mergeTweets(allTweets, mAdapter.getTweets(), tweets, top);

        // A refresh that finds nothing new must not stop paging, so only older pages change
        // mHasMore.
        if (!top) {
            mHasMore = (added);
        }

        mAdapter.setTweets(allTweets);
    }

    protected boolean hasMore() {
        return mHasMore;
    }

    // Copies currentTweets into newTweets, then adds each tweet whose id is not yet in mTweetIds,
    // recording the id; returns whether anything was added, false for an empty page.
    private boolean mergeTweets(List<Tweet> newTweets, List<Tweet> currentTweets, List<Tweet> addedTweets, boolean top) {
        newTweets.addAll(currentTweets);
        boolean added = false;
        if (top) {
            // Walking backwards and inserting each at index 0 keeps the page's order on top: page
            // 12,11,10 over 9 gives 10,9 then 11,10,9 then 12,11,10,9.
            for (int j = addedTweets.size() - 1; j >= 0; j--) {
                Tweet tweet = addedTweets.get(j);
                if (!mTweetIds.contains(tweet.id)) {
                    mTweetIds.add(tweet.id);
                    newTweets.add(0, tweet);
                    added = true;
                }
            }
        } else {
            for (Tweet tweet : addedTweets) {
                if (!mTweetIds.contains(tweet.id)) {
                    mTweetIds.add(tweet.id);
                    newTweets.add(tweet);
                    added = true;
                }
            }
        }
        return added;
    }
}
