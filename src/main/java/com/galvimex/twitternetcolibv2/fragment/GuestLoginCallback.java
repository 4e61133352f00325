package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.twitter.sdk.android.core.a_2;
import com.twitter.sdk.android.core.ag;
import com.twitter.sdk.android.core.f;
import com.twitter.sdk.android.core.x;

final class GuestLoginCallback extends f<a_2> {
    final BaseTwitterFragment fragment;
    GuestLoginCallback(final BaseTwitterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Success loads data. Failure only logs, so nothing is loaded and nothing is retried here.
     */
    @Override
    public final void a(x<a_2> result) {
        fragment.loadData();
    }

    @Override
    public final void a(ag exception) {
        Log.e("TwitterUtil", "fail to loginguest", exception);
    }
}
