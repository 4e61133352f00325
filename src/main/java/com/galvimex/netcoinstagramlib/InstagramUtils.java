/*
 * Sends OAuth-signed GET and form POST requests through a fresh HttpClientFactory client, and
 * reads response bodies as text. isLoggedIn reports whether SessionHelper holds a non-empty token.
 * Both senders go through execute, which signs the finished request with the given consumer before
 * sending it.
 */
package com.galvimex.netcoinstagramlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galvimex.netcoinstagramlib.session.SessionHelper;

import java.util.List;

import oauth.signpost.OAuthConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Signed calls to the API. Failures come back as unchecked exceptions.
 */
public final class InstagramUtils {

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(SessionHelper.getAccessToken(context));
    }

    public static HttpResponse executeSigned(OAuthConsumer consumer, String url) {
        return execute(consumer, new HttpGet(url));
    }

    /**
     * POSTs the params as a UTF-8 form.
     */
    public static HttpResponse executeSignedWithParams(OAuthConsumer consumer, String url, List<NameValuePair> params) {
        final HttpPost post = new HttpPost(url);
        try {
            // The form body is attached before execute signs the request, so the signer sees the
            // complete request; an encoding error is rethrown unchecked.
            post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return execute(consumer, post);
    }

    private static HttpResponse execute(OAuthConsumer consumer, HttpUriRequest request) {
        // Signing failures and network failures alike become an IllegalStateException with the
        // original exception as its cause.
        try {
            consumer.sign(request);
            return HttpClientFactory.getHttpClient().execute(request);
        } catch (Exception e) {
            throw new IllegalStateException("Problem communicating with API", e);
        }
    }

    /**
     * The body as UTF-8 whatever the status; a status other than 200 is logged.
     */
    public static String readResponse(HttpResponse response, Context context) {
        final int code = response.getStatusLine().getStatusCode();
        if (code != 200) {
            // The body is still read and returned below, so callers must tell an error payload
            // from data themselves. The log tag is the class name of the given context.
            Log.e(context.getClass().getName(), "Bad response code: " + code);
        }
        try {
            // UTF-8 applies only when the entity declares no charset; a declared charset takes
            // precedence.
            return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
