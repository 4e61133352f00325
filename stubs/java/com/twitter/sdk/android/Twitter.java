// Stand-in for Twitter Kit's Twitter kit, started with the app's consumer key and secret. The
// stand-in signs in without OAuth, so the key is not needed.
package com.twitter.sdk.android;

import io.fabric.sdk.android.Kit;
import com.twitter.sdk.android.core.TwitterAuthConfig;

public class Twitter extends Kit {

    public Twitter(TwitterAuthConfig authConfig) {
    }
}
