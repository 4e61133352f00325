// Stand-in for Twitter Kit's AppSession: the guest session that logInGuest gives.
package com.twitter.sdk.android.core;

public class AppSession extends Session {

    AppSession() {
        super("Bearer guest");
    }
}
