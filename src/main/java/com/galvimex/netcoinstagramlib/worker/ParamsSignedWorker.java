package com.galvimex.netcoinstagramlib.worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

import com.foxykeep.datadroid.request.Request;
import com.galvimex.netcoinstagramlib.InstagramUtils;
import com.galvimex.netcoinstagramlib.R;
import com.galvimex.netcoinstagramlib.session.SessionHelper;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;

/**
 * Base for write workers. The form pairs from buildParams are sent with the signed request.
 */
public abstract class ParamsSignedWorker extends Request {

    private OAuthConsumer consumer;

    public ParamsSignedWorker(final Context context) {
        super(context);
    }

	/**
	 * Receives the same bundle that was passed to execute, so it can read keys such as "id" or "token".
	 */
	protected abstract List<NameValuePair> buildParams(Bundle bundle);

	/**
	 * Exceptions are not caught on the logged-in path and reach the caller. When logged out, the
	 * result is whatever super.execute returns.
	 */
	@Override
	public final Bundle execute(final Bundle b) {
		Bundle bundle = null;
		// Signed request when logged in, otherwise the base worker handles it
		if (InstagramUtils.isLoggedIn(mContext)) {
			final String url = getUrl(b);
			consumer = new CommonsHttpOAuthConsumer(mContext.getString(R.string.client_id), mContext.getString(R.string.client_secret));
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
			// The token secret comes from default preferences under "oauth_token_secret" and is ""
			// when absent.
			consumer.setTokenWithSecret(SessionHelper.getAccessToken(mContext), prefs.getString("oauth_token_secret", ""));
			final HttpResponse resp = InstagramUtils.executeSignedWithParams(consumer, url, buildParams(b));
			final String resultJson = InstagramUtils.readResponse(resp, mContext);
			bundle = parse(resultJson, b);
			if (bundle != null) {
				bundle.putString("json", resultJson);
			}
		} else {
			bundle = super.execute(b);
		}
		return bundle;
	}
}
