/*
 * RecyclerView fragment for one account's tweets, naming the account through a newInstance
 * argument or an attribute on its XML tag. Each load requests 50 tweets from the SDK statuses
 * service with the maxId supplied by the base class: null loads the newest page, a value loads
 * older tweets. The arguments Bundle, when set, takes precedence over the inflated screen name.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galvimex.twitternetcolibv2.AttrIds;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.Callback;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TwitterTimelineRecyclerFragment extends BaseTwitterTimelineRecyclerFragment {

    public static final String EXTRA_SCREEN_NAME = "extra_screen_name";

    public static TwitterTimelineRecyclerFragment newInstance(String screenName) {
        Bundle args = new Bundle();
        // Stores the screen name under EXTRA_SCREEN_NAME, where getScreenName looks it up.
        args.putString(EXTRA_SCREEN_NAME, screenName);

        TwitterTimelineRecyclerFragment twitterTimelineFragment = new TwitterTimelineRecyclerFragment();
        twitterTimelineFragment.setArguments(args);
        return twitterTimelineFragment;
    }

    private String mScreenName;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

        // Reads the string of the only requested attribute, AttrIds.colorPrimaryDark, from the XML
        // tag; it stays null if the tag lacks it.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{AttrIds.colorPrimaryDark});
        mScreenName = a.getString(0);
        a.recycle();
    }

    @Override
    protected void load(Long maxId, Callback<List<Tweet>> callback) {
        String screenName = getScreenName();
        // With the user id left null, the screen name picks the account; 50 is the count and maxId
        // requests older tweets.
        TwitterCore.getInstance().getApiClient().getStatusesService().userTimeline(null, screenName, 50, null, maxId, null, Boolean.TRUE, null, null, callback);
    }

    // An arguments Bundle always takes precedence, returning its EXTRA_SCREEN_NAME value even when
    // null.
    protected String getScreenName() {
        if (getArguments() != null) {
            return getArguments().getString(EXTRA_SCREEN_NAME);
        }
        return mScreenName;
    }
}
