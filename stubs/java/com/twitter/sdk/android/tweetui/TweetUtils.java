// Stand-in for Twitter Kit's TweetUtils: loads one tweet (statuses/show).
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.Tweet;

public final class TweetUtils {

    public static void loadTweet(long id, Callback<Tweet> callback) {
        TwitterCore.getInstance().getApiClient().getStatusesService().show(id, callback);
    }
}
