/*
 * Reads a page of the logged-in user's feed through SignedWorker. getUrl picks the paging query,
 * and parse turns the "data" array into a list of InstagramFeed items.
 */
package com.galvimex.netcoinstagramlib.worker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvimex.netcoinstagramlib.bo.InstagramFeed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SelfFeedWorker extends SignedWorker {
    /* CONSTRUCTOR */ public SelfFeedWorker(final Context context) {
		super(context);
	}

    /* CLASS METHODS */@Override
	public final Bundle parse(final String resultJson, final Bundle b) {
		// A new bundle is built, so keys of the request bundle are not carried into the result.
		final Bundle bundle = new Bundle();
		try {
			final JSONObject jsonObject = new JSONObject(resultJson);
			final ArrayList<InstagramFeed> feedList = new ArrayList<InstagramFeed>();
			final JSONArray tabResArray = jsonObject.optJSONArray("data");
			for (int i = 0; i < tabResArray.length(); i++) {
				final JSONObject itemObject = tabResArray.getJSONObject(i);
				final InstagramFeed item = new InstagramFeed(itemObject);
				feedList.add(item);
			}
			// Stored only after every item parses. A non-object element throws JSONException and
			// leaves no "result" key. A missing "data" array fails with a null pointer that
			// SignedWorker.execute turns into a null result.
			bundle.putParcelableArrayList("result", feedList);
		} catch (JSONException e) {
		}
		return bundle;
	}

	@Override
	public final String getUrl(final Bundle b) {
		final String token = b.getString("token");
		// An absent limit reads as 0, giving count=0.
		final int limit = b.getInt("limit");

		String maxId = b.getString("max_id");
		String sinceId = b.getString("since_id");

		String url;
		// max_id wins when both are set; since_id is sent as min_id.
		if (!TextUtils.isEmpty(maxId)) {
			url = String.format("https://api.instagram.com/v1/users/self/feed?access_token=%1$s&count=%2$d&max_id=%3$s", token, limit, maxId);
		} else if (!TextUtils.isEmpty(sinceId)) {
			url = String.format("https://api.instagram.com/v1/users/self/feed?access_token=%1$s&count=%2$d&min_id=%3$s", token, limit, sinceId);
		} else {
			url = String.format("https://api.instagram.com/v1/users/self/feed?access_token=%1$s&count=%2$d", token, limit);
		}
		return url;
	}
}
