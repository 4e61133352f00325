/*
 * Reads recent media of the user whose id is in the request bundle, through SignedWorker, and
 * parses the "data" array into a list of InstagramFeed under "result" in a fresh bundle.
 */
package com.galvimex.netcoinstagramlib.worker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galvimex.netcoinstagramlib.bo.InstagramFeed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserMediaWorker extends SignedWorker {
    /* CONSTRUCTOR */ public UserMediaWorker(final Context context) {
		super(context);
	}

    /* CLASS METHODS */@Override
	public final Bundle parse(final String resultJson, final Bundle b) {
		final Bundle bundle = new Bundle();
		try {
			final JSONObject jsonObject = new JSONObject(resultJson);
			final ArrayList<InstagramFeed> feedList = new ArrayList<InstagramFeed>();
			final JSONArray tabResArray = jsonObject.optJSONArray("data");
			// A missing "data" array makes length() throw a null pointer, which parse does not
			// catch; SignedWorker.execute then returns null.
			for (int i = 0; i < tabResArray.length(); i++) {
				final JSONObject itemObject = tabResArray.getJSONObject(i);
				final InstagramFeed item = new InstagramFeed(itemObject);
				feedList.add(item);
			}
		// Reached only when every element is an object; otherwise JSONException skips this line
		// and the bundle comes back empty.
		bundle.putParcelableArrayList("result", feedList);
		} catch (JSONException e) {
		}
		return bundle;
	}

	@Override
	public final String getUrl(final Bundle b) {
		final String id = b.getString("id");
		final String token = b.getString("token");
		// An absent limit reads as 0.
		final int limit = b.getInt("limit");

		String maxId = b.getString("max_id");
		String sinceId = b.getString("since_id");

		String url;
		// max_id wins over since_id, and since_id is sent as min_id. With id "7", token "t", limit
		// 20 and no paging ids, the URL ends .../users/7/media/recent/?access_token=t&count=20.
		if (!TextUtils.isEmpty(maxId)) {
			url = String.format("https://api.instagram.com/v1/users/%1$s/media/recent/?access_token=%2$s&count=%3$d&max_id=%4$s", id, token, limit, maxId);
		} else if (!TextUtils.isEmpty(sinceId)) {
			url = String.format("https://api.instagram.com/v1/users/%1$s/media/recent/?access_token=%2$s&count=%3$d&min_id=%4$s", id, token, limit, sinceId);
		} else {
			url = String.format("https://api.instagram.com/v1/users/%1$s/media/recent/?access_token=%2$s&count=%3$d", id, token, limit);
		}

		// The access token is masked before logging
		Log.v("WORKER INSTAGRAM", url.replaceAll("access_token=[^&]*", "access_token=***"));
		return url;
	}
}
