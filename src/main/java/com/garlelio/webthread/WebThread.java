/*
 * Makes one HTTP call on its own thread and reports it to the WebListener. The offline case gives
 * onError(NO_NETWORK). A non-200 status or an IOException gives onError(HTTP_ERROR). A 200 answer
 * gives onFinish with the URL and the decoded body. The listener is used without a null check, so
 * it must be set before start.
 */
package com.garlelio.webthread;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.garlelio.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * One HTTP call: a POST of the JSON when there is one, else a GET. The answer, read in the given
 * charset, goes to the listener with the URL as its id.
 */
public class WebThread extends Thread {

    private final String mUrl;
    private final JSONObject mJson;
    private final ConnectivityManager mConnectivity;
    private final String mCharset;
    /** The body travels Base64-encoded, as its Content-Transfer-Encoding header says. */
    private final boolean mCryptHeader;
    private WebListener mListener;

    public WebThread(String url, int callId, JSONObject json, ConnectivityManager connectivity, String charset,
            boolean cryptHeader) {
        // callId is used only in the thread's name.
        super("GarleLioWeb-" + callId);
        mUrl = url;
        mJson = json;
        mConnectivity = connectivity;
        mCharset = charset;
        mCryptHeader = cryptHeader;
    }

    public WebThread(String url, int callId, ConnectivityManager connectivity, String charset, boolean cryptHeader) {
        this(url, callId, null, connectivity, charset, cryptHeader);
    }

    public void setListener(WebListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        // Connectivity is checked before any connection is opened.
        final NetworkInfo network = mConnectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            mListener.onError(WebException.getException(WebException.NO_NETWORK));
            return;
        }
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
            // A connect or read taking over 15 s raises a SocketTimeoutException, an IOException,
            // so it is reported as HTTP_ERROR.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (mJson != null) {
                // An unsupported charset throws UnsupportedEncodingException, also an IOException.
                byte[] body = mJson.toString().getBytes(mCharset);
                if (mCryptHeader) {
                    // NO_WRAP keeps the Base64 output on one line.
                    body = Base64.encode(body, Base64.NO_WRAP);
                    connection.setRequestProperty("Content-Transfer-Encoding", "base64");
                }
                // Enabling output makes HttpURLConnection send a POST instead of a GET.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=" + mCharset);
                final OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            // Any status other than 200, including another 2xx such as 204, counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("NXM", mUrl + " answered " + connection.getResponseCode());
                mListener.onError(WebException.getException(WebException.HTTP_ERROR));
                return;
            }
            final InputStream in = connection.getInputStream();
            final ByteArrayOutputStream answer = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            // The bytes are decoded only once all have been read, so a multi-byte character split
            // across two 4096-byte reads still decodes correctly.
            mListener.onFinish(mUrl, answer.toString(mCharset));
        } catch (IOException e) {
            Log.e("NXM", mUrl + " failed : " + e);
            mListener.onError(WebException.getException(WebException.HTTP_ERROR));
        }
    }
}
