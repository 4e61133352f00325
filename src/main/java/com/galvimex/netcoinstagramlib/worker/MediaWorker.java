/*
 * Fetches one media item through SignedWorker, which builds the URL here, sends it signed and
 * hands the body to parse.
 */
package com.galvimex.netcoinstagramlib.worker;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.netcoinstagramlib.bo.InstagramFeed;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaWorker extends SignedWorker {
    /* CONSTRUCTOR */ public MediaWorker(final Context context) {
		super(context);
	}

    /* CLASS METHODS */@Override
	public final Bundle parse(final String resultJson, final Bundle b) {
		try {
			final JSONObject jsonObject = new JSONObject(resultJson);
			final JSONObject itemObject = jsonObject.optJSONObject("data");
			// Invalid JSON skips this put, so the returned bundle then has no "result" key.
			b.putParcelable("result", new InstagramFeed(itemObject));
		} catch (JSONException e) {
		}
		return b;
	}

	@Override
	public final String getUrl(final Bundle b) {
		final String id = b.getString("id");
		final String token = b.getString("token");

		// Both values are inserted as given, the id in the path and the token in the query.
		return String.format("https://api.instagram.com/v1/media/%s?access_token=%s", id, token);
	}
}
