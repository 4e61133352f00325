// Stand-in for Twitter Kit's Search model: the tweets ("statuses") a search found.
package com.twitter.sdk.android.core.models;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Search {

    public final List<Tweet> tweets;

    public Search(JSONObject json) throws JSONException {
        tweets = Tweet.list(json.getJSONArray("statuses"));
    }
}
