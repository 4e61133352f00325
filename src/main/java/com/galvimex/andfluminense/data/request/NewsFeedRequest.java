/*
 * Fetches one page of news items from the club site feed and parses its "data" array into Feed
 * objects under "result".
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andfluminense.bo.Feed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewsFeedRequest extends com.foxykeep.datadroid.request.JsonRequest {

    public NewsFeedRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parse(JSONObject response, Bundle data) {
        final List<Feed> newsFeeds = new ArrayList<>();

        // A missing or non-array "data" leaves an empty list under "result"; non-object elements
        // reach the Feed constructor as null.
        final JSONArray jsonData = response.optJSONArray("data");
        if (jsonData != null) {
            for (int i = 0; i < jsonData.length(); i++) {
                newsFeeds.add(new Feed(jsonData.optJSONObject(i)));
            }
        }
        data.putParcelableArrayList("result", (ArrayList<Feed>) newsFeeds);

        return data;
    }

    @Override
    public final String getUrl(Bundle bundle) {
        // Page and limit default to 1 and 30, so an empty bundle gives ".../json/news/1/30/"; %s
        // renders the ints as decimal text.
        int page = bundle.getInt("page", 1);
        int limit = bundle.getInt("limit", 30);
        return String.format("http://www.clubsite.example/site/futebol/feed/mobile/json/news/%s/%s/", page, limit);
    }
}
