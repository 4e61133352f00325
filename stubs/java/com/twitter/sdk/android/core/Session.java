// Stand-in for Twitter Kit's Session: a signed-in identity, sent as the requests' Authorization
// header. No real OAuth exchange takes place.
package com.twitter.sdk.android.core;

public abstract class Session {

    final String authorization;

    Session(String authorization) {
        this.authorization = authorization;
    }
}
