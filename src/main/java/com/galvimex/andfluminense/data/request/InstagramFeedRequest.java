/*
 * Requests an Instagram user's recent media and hands the whole JSON response to InstagramFeeds,
 * stored as one parcelable under "result".
 */
package com.galvimex.andfluminense.data.request;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.InstagramFeeds;

import java.util.Locale;

import org.json.JSONObject;

public final class InstagramFeedRequest extends com.foxykeep.datadroid.request.JsonRequest {

    public InstagramFeedRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parse(JSONObject jsonResponse, Bundle data) {
        final InstagramFeeds instagramFeeds = new InstagramFeeds(jsonResponse);

        data.putParcelable("result", instagramFeeds);

        return data;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final String getUrl(Bundle bundle) {
        // A non-empty "next_url" is used as-is, and the id and client id are then ignored.
        String url = bundle.getString("next_url");
        if (TextUtils.isEmpty(url)) {
            // A missing id or client id falls back to the values in the app's string resources;
            // Locale.US keeps the formatting independent of the device locale.
            final String id = bundle.getString("id", mContext.getString(R.string.instagram_user_id));
            final String clientId = bundle.getString("client_id", mContext.getString(R.string.instagram_client_id));
            url = String.format(Locale.US, "https://api.instagram.com/v1/users/%s/media/recent?client_id=%s", id, clientId);
        }
        return url;
    }
}
