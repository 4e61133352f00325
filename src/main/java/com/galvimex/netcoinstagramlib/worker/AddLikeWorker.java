/*
 * Likes a media item through the signed form POST of ParamsSignedWorker. Only the access token is
 * sent as a form field, and success is reported as a boolean under "result" in the caller's own
 * bundle.
 */
package com.galvimex.netcoinstagramlib.worker;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddLikeWorker extends ParamsSignedWorker {
    /* CONSTRUCTOR */ public AddLikeWorker(final Context context) {
		super(context);
		url = "https://api.instagram.com/v1/media/%1$s/likes";
	}

    /* CLASS METHODS */@Override
	public final Bundle parse(final String resultJson, final Bundle b) {
		// True only when the reply parses and meta.code is 200; the input bundle is modified and
		// returned.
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
	protected final List<NameValuePair> buildParams(final Bundle b) {
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		// A missing token falls back to an empty string.
		final String token = b.getString("token", "");
		params.add(new BasicNameValuePair("access_token", token));
		return params;
	}

	@Override
	public final String getUrl(final Bundle b) {
		final String id = b.getString("id");
		// With id "12_34" the URL is .../v1/media/12_34/likes.
		return String.format(url, id);
	}

    /* CLASS VARIABLES */final String url;
}
