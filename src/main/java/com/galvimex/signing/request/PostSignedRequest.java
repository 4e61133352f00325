/*
 * Base for signed requests sent as POST. It fixes the method, builds a form body from the params
 * when none is given, and hands off to SignedRequest's connect.
 */
package com.galvimex.signing.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.util.ConnectionResult;
import com.foxykeep.datadroid.util.HttpMethod;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

public abstract class PostSignedRequest extends SignedRequest {
    public PostSignedRequest(Context context) {
        super(context);
    }

    @Override
    protected final HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected final ConnectionResult connect(String url, HttpMethod method, List<Header> headers, java.util.List<NameValuePair> params, HttpEntity body, boolean isFileUpload) throws com.foxykeep.datadroid.util.ConnectionException {
        HttpEntity postData = body;
        // Without an explicit body, the entity is built from the params
        if (body == null) {
            postData = com.foxykeep.datadroid.util.NetworkUtils.createFormEntity(params);
        }
        return super.connect(url, method, headers, params, postData, isFileUpload);
    }

    /**
     * Returns null for every bundle unless a subclass overrides it.
     */
    @Override
    public String getUrl(Bundle bundle) {
        return null;
    }
}
