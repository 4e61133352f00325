package com.galvimex.signing.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.c.c_2;
import com.foxykeep.datadroid.c.f;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

public abstract class PostSignedRequest extends SignedRequest {
    public PostSignedRequest(Context context) {
        super(context);
    }

    @Override
    protected final c_2 cN() {
        return c_2.POST;
    }

    @Override
    protected final f a(String url, c_2 method, List<Header> headers, java.util.List<NameValuePair> params, HttpEntity body, boolean isFileUpload) throws com.foxykeep.datadroid.c.b_2 {
        HttpEntity postData = body;
        // Without an explicit body, the entity is built from the params
        if (body == null) {
            postData = com.foxykeep.datadroid.c.a_2.h(params);
        }
        return super.a(url, method, headers, params, postData, isFileUpload);
    }

    @Override
    public String d(Bundle bundle) {
        return null;
    }
}
