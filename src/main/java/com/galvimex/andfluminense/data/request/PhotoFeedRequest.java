/*
 * Fetches one page of the sports feed's partner image list and parses its "flux" array into
 * PhotoFeed objects under "result".
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andfluminense.bo.PhotoFeed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PhotoFeedRequest extends com.foxykeep.datadroid.request.JsonRequest {

    public PhotoFeedRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parse(JSONObject response, Bundle data) {
        final List<PhotoFeed> photoFeeds = new ArrayList<>();

        // This feed keeps its items under "flux" rather than "data"; if that key is absent,
        // "result" holds an empty list.
        final JSONArray jsonData = response.optJSONArray("flux");
        if (jsonData != null) {
            for (int i = 0; i < jsonData.length(); i++) {
                photoFeeds.add(new PhotoFeed(jsonData.optJSONObject(i)));
            }
        }
        data.putParcelableArrayList("result", (ArrayList<PhotoFeed>) photoFeeds);

        return data;
    }

    @Override
    public final String getUrl(Bundle bundle) {
        // Defaults give page 1 and limit 30, e.g. ".../img_list/13/0/0/1/30.ijson"; paging starts
        // at 1 here but at 0 in VideoFeedRequest.
        int page = bundle.getInt("page", 1);
        int limit = bundle.getInt("limit", 30);
        return String.format("http://www.sportsfeed.example/partnerimg/img_list/13/0/0/%s/%s.ijson", page, limit);
    }
}
