// Stand-in for Twitter Kit's Tweet model, read from the API's JSON.
package com.twitter.sdk.android.core.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tweet {

    public final long id;
    public final String text;
    public final String createdAt;
    public final User user;
    public final boolean retweeted;
    public final boolean favorited;
    public final int retweetCount;
    public final int favoriteCount;
    public final Tweet retweetedStatus;

    /**
     * Reads org.json here, and a missing "id" or "user" throws, whereas Twitter Kit's Tweet is
     * filled by Gson and has more fields, such as entities.
     */
    public Tweet(JSONObject json) throws JSONException {
        id = json.getLong("id");
        text = json.optString("text");
        createdAt = json.optString("created_at");
        user = new User(json.getJSONObject("user"));
        retweeted = json.optBoolean("retweeted");
        favorited = json.optBoolean("favorited");
        retweetCount = json.optInt("retweet_count");
        favoriteCount = json.optInt("favorite_count");
        JSONObject retweetedJson = json.optJSONObject("retweeted_status");
        retweetedStatus = retweetedJson == null ? null : new Tweet(retweetedJson);
    }

    public static List<Tweet> list(JSONArray json) throws JSONException {
        List<Tweet> tweets = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            tweets.add(new Tweet(json.getJSONObject(i)));
        }
        return tweets;
    }
}
