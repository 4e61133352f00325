/*
 * Posts a comment on a media item. ParamsSignedWorker calls getUrl and buildParams with the
 * caller's bundle, signs and sends the request, and then passes the reply to parse, which flags
 * success in that same bundle.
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

public final class AddCommentWorker extends ParamsSignedWorker {
    /* CONSTRUCTOR */ public AddCommentWorker(final Context context) {
		super(context);
		url = "https://api.instagram.com/v1/media/%1$s/comments";
	}

    /* CLASS METHODS */@Override
	public final Bundle parse(final String resultJson, final Bundle b) {
		// Stays false for invalid JSON, for a missing meta object, or for any meta code other than
		// 200.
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
		String token = b.getString("token");
		// A missing token or comment is sent as an empty string rather than null.
		token = token == null ? "" : token;
		params.add(new BasicNameValuePair("access_token", token));
		String comment = b.getString("comment");
		comment = comment == null ? "" : comment;
		params.add(new BasicNameValuePair("text", comment));
		return params;
	}

	@Override
	public final String getUrl(final Bundle b) {
		final String id = b.getString("id");
		// The id goes into the path, so id "12_34" gives .../v1/media/12_34/comments.
		return String.format(url, id);
	}

    /* CLASS VARIABLES */final String url;
}
