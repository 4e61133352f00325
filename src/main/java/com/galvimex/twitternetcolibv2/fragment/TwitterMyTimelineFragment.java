package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.a.n;
import com.twitter.sdk.android.core.af;
import com.twitter.sdk.android.core.f;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TwitterMyTimelineFragment extends BaseTwitterTimelineListFragment {

    public static TwitterMyTimelineFragment newInstance() {
        return new TwitterMyTimelineFragment();
    }

    @Override
    protected void load(Long maxId, f<List<n>> callback) {
        // Pages of up to 50 home-timeline tweets. maxId is null on refresh.
        af.es().ex().el().homeTimeline(50, null, maxId, null, Boolean.TRUE, null, null, callback);
    }

    // Always true, so the login screen stays until a user session exists.
    @Override
    protected boolean forceLogin() {
        return true;
    }
}
