// Stand-in for the DataDroid fork's request base: builds the URL (getUrl), calls it over
// HttpURLConnection with the method, headers and body the subclass gives, and hands the body text to
// the parser (parse).
package com.foxykeep.datadroid.request;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.util.ConnectionException;
import com.foxykeep.datadroid.util.ConnectionResult;
import com.foxykeep.datadroid.util.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

public abstract class Request {
    public static final String RESPONSE_CODE = "WORKER_RESPONSE_CODE";

    protected Context mContext;

    public Request(Context context) {
        mContext = context;
    }

    public abstract String getUrl(Bundle data);

    /** Parses the body; data is the request bundle, already holding WORKER_RESPONSE_CODE. */
    public abstract Bundle parse(String body, Bundle data);

    protected Bundle afterParse(Bundle result, String body) {
        return result;
    }

    public List<Header> getHeaders(String url, Bundle data) {
        return null;
    }

    public HttpEntity getBody(Bundle data, List<NameValuePair> params) {
        return null;
    }

    protected HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    /** Runs the request; null on any failure or an HTTP status of 400 and above. */
    public Bundle execute(Bundle data) {
        try {
            final String url = getUrl(data);
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            final ConnectionResult response = connect(url, getMethod(), getHeaders(url, data), params,
                    getBody(data, params), false);
            data.putInt(RESPONSE_CODE, response.code);
            if (response.code >= 400) {
                return null;
            }
            final Bundle result = parse(response.body, data);
            return result == null ? null : afterParse(result, response.body);
        } catch (Exception e) {
            Log.w("DataDroid", getClass().getSimpleName() + " failed", e);
            return null;
        }
    }

    protected ConnectionResult connect(String url, HttpMethod method, List<Header> headers, List<NameValuePair> params,
            HttpEntity body, boolean isFileUpload) throws ConnectionException {
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method.name());
            if (headers != null) {
                for (Header header : headers) {
                    connection.setRequestProperty(header.getName(), header.getValue());
                }
            }
            if (body != null) {
                if (body.getContentType() != null) {
                    connection.setRequestProperty("Content-Type", body.getContentType().getValue());
                }
                connection.setDoOutput(true);
                final OutputStream out = connection.getOutputStream();
                body.writeTo(out);
                out.close();
            }
            final int code = connection.getResponseCode();
            final InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            final ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                final byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
                in.close();
            }
            connection.disconnect();
            return new ConnectionResult(code, text.toString("UTF-8"));
        } catch (IOException e) {
            throw new ConnectionException("Problem communicating with " + url, e);
        }
    }
}
