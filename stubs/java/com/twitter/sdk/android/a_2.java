// Stand-in for Twitter Kit's Twitter kit, started with the app's consumer key and secret. The
// stand-in signs in without OAuth, so the key is not needed.
package com.twitter.sdk.android;

import b.a.a.a.Kit;
import com.twitter.sdk.android.core.TwitterAuthConfig;

public class a_2 extends Kit {

    public a_2(TwitterAuthConfig authConfig) {
    }
}
