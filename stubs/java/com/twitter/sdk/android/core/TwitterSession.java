// Stand-in for Twitter Kit's TwitterSession: the user session that the login button gives.
package com.twitter.sdk.android.core;

public class TwitterSession extends Session {

    public TwitterSession() {
        super("OAuth oauth_token=\"user\"");
    }
}
