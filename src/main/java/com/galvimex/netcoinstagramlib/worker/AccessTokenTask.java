/*
 * Exchanges an OAuth authorization code for an access token on a background thread and stores the
 * result. doInBackground hands the redirect Uri to exchangeCodeForToken. That method reads the
 * Uri's code query parameter and posts it, with the app's client credentials and redirect URI, as
 * a UTF-8 form to the access-token URL through getPostUrlContent and executePost. It then reads
 * the reply with readResponseBody and saves the token and the user object from the JSON through
 * SessionHelper and DbHelper. Errors inside the exchange are logged rather than thrown, so
 * onPostExecute notifies the handler on the UI thread after both success and failure.
 */
package com.galvimex.netcoinstagramlib.worker;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.galvimex.netcoinstagramlib.HttpClientFactory;
import com.galvimex.netcoinstagramlib.R;
import com.galvimex.netcoinstagramlib.bo.InstagramUser;
import com.galvimex.netcoinstagramlib.db.DbHelper;
import com.galvimex.netcoinstagramlib.session.SessionHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class AccessTokenTask extends AsyncTask<Uri, Void, Void> {
	 /* CONSTRUCTOR */public AccessTokenTask(final Context context, final Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/* CLASS METHODS */@Override
	protected final Void doInBackground(final Uri... params) {
		return exchangeCodeForToken(params);
	}

	@Override
	protected final void onPostExecute(final Void result) {
		super.onPostExecute(result);
		if (handler != null) {
			// Sent with what value 2 whether or not the exchange worked, because
			// exchangeCodeForToken swallows its errors; with a null handler nobody is notified.
			handler.sendEmptyMessage(2);
		}
	}

	private Void exchangeCodeForToken(final Uri... params) {
		// Only the first Uri is used; with none passed, the index fails before the try block, so
		// that error is not caught here.
		final Uri codeUri = params[0];
		final String code = codeUri.getQueryParameter("code");

		try {
			final String exchangeUrl = context.getString(R.string.access_token_url);
			final List<NameValuePair> exchangeParams = new ArrayList<NameValuePair>();
			exchangeParams.add(new BasicNameValuePair("client_id", context.getString(R.string.client_id)));
			exchangeParams.add(new BasicNameValuePair("client_secret", context.getString(R.string.client_secret)));
			exchangeParams.add(new BasicNameValuePair("grant_type", "authorization_code"));
			exchangeParams.add(new BasicNameValuePair("redirect_uri", context.getString(R.string.redirect_uri)));
			exchangeParams.add(new BasicNameValuePair("code", code));
			final HttpResponse httpRes = getPostUrlContent(exchangeUrl, exchangeParams);
			// Non-200 replies still return their body; if reading fails the body is null, the JSON
			// parse throws and the catch below logs it.
			final String res = readResponseBody(httpRes, context);
			final JSONObject jsonResponse = new JSONObject(res);
			final String accessToken = com.foxykeep.datadroid.util.JsonUtils.getString(jsonResponse, "access_token");
			final InstagramUser user = new InstagramUser(jsonResponse.optJSONObject("user"));
			// The token is saved before the user row, so a failure while saving the user leaves
			// the token already stored.
			SessionHelper.saveAccessToken(context, accessToken);
			DbHelper.saveUser(context, user, accessToken);
			Log.i(TAG, "OAuth - Access Token Retrieved");
		} catch (Exception ex) {
			Log.e(TAG, "OAuth - Access Token Retrieval Error", ex);
		}

		return null;
	}

	private static String readResponseBody(final HttpResponse res, final Context context) {
		String content = null;
		// Both branches read the body the same way; the else only adds a log line with the status
		// code.
		if (res.getStatusLine().getStatusCode() == 200) {
			try {
				final HttpEntity entity = res.getEntity();
				content = EntityUtils.toString(entity, HTTP.UTF_8);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {	
			try {
				final HttpEntity entity = res.getEntity();
				content = EntityUtils.toString(entity, HTTP.UTF_8);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Log.e(context.getClass().getName(), "Bad response code: " + res.getStatusLine().getStatusCode());
		}
		return content;
	}

	/**
	 * Synchronized on this task, as is executePost; an unsupported UTF-8 encoding is rethrown as
	 * ConnectionException.
	 */
	private synchronized HttpResponse getPostUrlContent(final String url, final List<NameValuePair> params)
			throws com.foxykeep.datadroid.util.ConnectionException {
		final UrlEncodedFormEntity formEntity;
		try {
			formEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		} catch (final UnsupportedEncodingException e) {
			throw new com.foxykeep.datadroid.util.ConnectionException("Problem communicating with API", e);
		}

		return executePost(url, formEntity);
	}

	private synchronized HttpResponse executePost(final String url, final HttpEntity entity)
			throws com.foxykeep.datadroid.util.ConnectionException {
		final HttpClient httpClient = HttpClientFactory.getHttpClient();
		final HttpPost httpPost = new HttpPost(url);

		final HttpResponse httpResponse;
		try {
			httpPost.setEntity(entity);

			// IOExceptions become ConnectionException; the response is returned for any status
			// code.
			httpResponse = httpClient.execute(httpPost);
		} catch (final IOException e) {
			throw new com.foxykeep.datadroid.util.ConnectionException("Problem communicating with API", e);
		}
		return httpResponse;
	}

    /* CLASS VARIABLES */private Context context;
	private Handler handler;
	final String TAG = getClass().getName();
}
