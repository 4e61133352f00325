/*
 * Removes a like from a media item. When logged in, execute sends an unsigned HTTP DELETE to the
 * URL from getUrl, which carries the id in the path and the token in the query, and parse turns
 * the reply into a success flag. When logged out, the base Request handles the bundle.
 */
package com.galvimex.netcoinstagramlib.worker;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.Request;
import com.galvimex.netcoinstagramlib.HttpClientFactory;
import com.galvimex.netcoinstagramlib.InstagramUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoveLikeWorker extends Request {
    /* CONSTRUCTOR */ public RemoveLikeWorker(final Context context) {
		super(context);
		// Positional slots: %1$s is the media id and %2$s is the access token.
		url = "https://api.instagram.com/v1/media/%1$s/likes?access_token=%2$s";
	}

    /* CLASS METHODS */@Override
	public final Bundle execute(final Bundle b) {
		// When logged in, any exception gives null, and a non-null result carries the raw body
		// under "json". When logged out, super.execute decides the result.
		Bundle bundle;
		if (InstagramUtils.isLoggedIn(mContext)) {
			final String url = getUrl(b);
			final HttpClient client = HttpClientFactory.getHttpClient();
			final HttpDelete delete = new HttpDelete(url);
			try {
				final HttpResponse resp = client.execute(delete);
				final String resultJson = InstagramUtils.readResponse(resp, mContext);
				// parse returns the bundle it was given, so the raw body is added to the caller's
				// bundle.
				bundle = parse(resultJson, b);
				if (bundle != null) {
					bundle.putString("json", resultJson);
				}
			} catch (Exception e) {
				bundle = null;
			}
		} else {
			bundle = super.execute(b);
		}
		return bundle;
	}

	@Override
	public final Bundle parse(final String resultJson, final Bundle b) {
		// False for invalid JSON, for a missing meta object, or for a meta code other than 200.
		boolean res = false;
		try {
			final JSONObject resultObject = new JSONObject(resultJson);
			final JSONObject metaObject = resultObject.optJSONObject("meta");
			if (metaObject != null) {
				final int code = metaObject.optInt("code");
				if (code == 200) {
					res = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		b.putBoolean("result", res);
		return b;
	}

	@Override
	public final String getUrl(final Bundle b) {
		final String id = b.getString("id");
		final String token = b.getString("token");
		// With id "12_34" and token "t" this gives .../media/12_34/likes?access_token=t.
		return String.format(url, id, token);
	}

    /* CLASS VARIABLES */final String url;
}
