/*
 * Fetches one page of the partner video list from the sports feed and parses its "flux" array into
 * VideoFeed objects under "result".
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andfluminense.bo.VideoFeed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoFeedRequest extends com.foxykeep.datadroid.request.JsonRequest {

    public VideoFeedRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parse(JSONObject response, Bundle data) {
        final List<VideoFeed> videos = new ArrayList<>();

        // An absent or non-array "flux" stores an empty list rather than leaving "result" unset.
        final JSONArray jsonData = response.optJSONArray("flux");
        if (jsonData != null) {
            for (int i = 0; i < jsonData.length(); i++) {
                videos.add(new VideoFeed(jsonData.optJSONObject(i)));
            }
        }
        data.putParcelableArrayList("result", (ArrayList<VideoFeed>) videos);

        return data;
    }

    @Override
    public final String getUrl(Bundle bundle) {
        // Page defaults to 0 and limit to 30, so an empty bundle gives
        // ".../get_app_videolist/13/0/30.ijson".
        int page = bundle.getInt("page", 0);
        int limit = bundle.getInt("limit", 30);
        return String.format("http://www.sportsfeed.example/partnervideo/get_app_videolist/13/%s/%s.ijson", page, limit);
    }
}
