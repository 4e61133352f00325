/*
 * Receives the login button's result: on success the fragment switches to ViewSwitcher child 1 and
 * loads data; on failure nothing changes and the login view stays shown.
 */
package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;

final class LoginCallback extends Callback<TwitterSession> {
    final BaseTwitterFragment fragment;
    LoginCallback(final BaseTwitterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void success(Result<TwitterSession> result) {
        fragment.mSwitcher.setDisplayedChild(1);
        fragment.loadData();
    }

    @Override
    public final void failure(TwitterException exception) {

    }
}
