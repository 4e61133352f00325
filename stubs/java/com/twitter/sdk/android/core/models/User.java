// Stand-in for Twitter Kit's User model, read from the API's JSON.
package com.twitter.sdk.android.core.models;

import org.json.JSONObject;

public class User {

    public final String name;
    public final String screenName;
    public final String profileImageUrl;

    User(JSONObject json) {
        name = json.optString("name");
        screenName = json.optString("screen_name");
        profileImageUrl = json.optString("profile_image_url", null);
    }
}
