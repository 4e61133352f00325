/*
 * Handles the guest login started by BaseTwitterFragment: on success an app session now exists, so
 * the fragment's loadData runs; on failure the error is only logged and no load is started.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.twitter.sdk.android.core.AppSession;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;

final class GuestLoginCallback extends Callback<AppSession> {
    final BaseTwitterFragment fragment;
    GuestLoginCallback(final BaseTwitterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void success(Result<AppSession> result) {
        fragment.loadData();
    }

    @Override
    public final void failure(TwitterException exception) {
        Log.e("TwitterUtil", "fail to loginguest", exception);
    }
}
