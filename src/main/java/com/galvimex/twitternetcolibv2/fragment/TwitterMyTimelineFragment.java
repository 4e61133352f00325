/*
 * Home timeline fragment for list views, loading 50 tweets per page with maxId for older pages;
 * forceLogin returns true, so the login view is shown and auto refresh waits until a user session
 * exists.
 */
package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.Callback;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TwitterMyTimelineFragment extends BaseTwitterTimelineListFragment {

    public static TwitterMyTimelineFragment newInstance() {
        return new TwitterMyTimelineFragment();
    }

    @Override
    protected void load(Long maxId, Callback<List<Tweet>> callback) {
        // Passes 50 as the count and maxId for paging back, with the callback last.
        TwitterCore.getInstance().getApiClient().getStatusesService().homeTimeline(50, null, maxId, null, Boolean.TRUE, null, null, callback);
    }

    @Override
    protected boolean forceLogin() {
        return true;
    }
}
