package com.galvimex.netcoinstagramlib.worker;

import android.content.Context;
import android.os.Bundle;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

import com.foxykeep.datadroid.request.Request;
import com.galvimex.netcoinstagramlib.InstagramUtils;
import com.galvimex.netcoinstagramlib.R;
import com.galvimex.netcoinstagramlib.session.SessionHelper;

import org.apache.http.HttpResponse;

/**
 * Base for read workers. Subclasses build the request URL in getUrl and turn the JSON body into a
 * result bundle in parse.
 */
public abstract class SignedWorker extends Request {

    private OAuthConsumer consumer;

    public SignedWorker(final Context context) {
        super(context);
    }

    /**
     * Any exception while requesting, reading or parsing makes this return null. A non-null result
     * also carries the raw body under "json".
     */
    @Override
	public final Bundle execute(final Bundle b) {
		final Bundle bundle;
		final String url = getUrl(b);
		// A fresh consumer is built on every call, so a logged-out request never carries a token
		// set by an earlier call.
		consumer = new CommonsHttpOAuthConsumer(mContext.getString(R.string.client_id), mContext.getString(R.string.client_secret));
		// The stored token is only used when the user is logged in
		if (InstagramUtils.isLoggedIn(mContext)) {
			consumer.setTokenWithSecret(SessionHelper.getAccessToken(mContext), "");
		}
		try {
			final HttpResponse resp = InstagramUtils.executeSigned(consumer, url);
			final String resultJson = InstagramUtils.readResponse(resp, mContext);
			bundle = parse(resultJson, b);
			if (bundle != null) {
				bundle.putString("json", resultJson);
			}
		} catch (Exception e) {
			return null;
		}
		return bundle;
	}
}
