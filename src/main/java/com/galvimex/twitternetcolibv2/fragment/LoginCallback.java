package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.ag;
import com.twitter.sdk.android.core.aj;
import com.twitter.sdk.android.core.f;
import com.twitter.sdk.android.core.x;

final class LoginCallback extends f<aj> {
    final BaseTwitterFragment fragment;
    LoginCallback(final BaseTwitterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Success reveals the content (child 1) and loads. Failure leaves the login screen showing.
     */
    @Override
    public final void a(x<aj> result) {
        fragment.mSwitcher.setDisplayedChild(1);
        fragment.loadData();
    }

    @Override
    public final void a(ag exception) {

    }
}
