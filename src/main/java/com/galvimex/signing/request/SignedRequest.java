/*
 * Base for requests signed with ApiSigner. getHeaders adds the client id, read from the
 * ResourceIds.clientIdRes string resource, and a signature computed with the secret a subclass
 * returns from getSigningSecret. After each response is parsed, afterParse marks the result when
 * NetworkUtils.isLoggedOut reports that the session has ended.
 */
package com.galvimex.signing.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.foxykeep.datadroid.util.NetworkUtils;
import com.foxykeep.datadroid.request.Request;
import com.galvimex.signing.ApiSigner;
import com.galvimex.signing.ResourceIds;

import java.util.List;

import org.apache.http.Header;

public abstract class SignedRequest extends Request {

    public SignedRequest(Context context) {
        super(context);
    }

    @Override
    protected final Bundle afterParse(Bundle resultData, String result) {
        // IS_LOGGED_OUT is added only when true, so readers relying on getBoolean's false default
        // see the same meaning when the key is absent.
        final boolean areWeLoggedOut = NetworkUtils.isLoggedOut(mContext, result);
        if (areWeLoggedOut) {
            resultData.putBoolean("IS_LOGGED_OUT", areWeLoggedOut);
        }
        return resultData;
    }

    @Override
    public String getUrl(Bundle bundle) {
        String cacheKey = null;
        if (!TextUtils.isEmpty(cacheKey)) {
            cacheKey = cacheKey + cacheKey;
        }
        return cacheKey;
    }

    public final String getClientId() {
        return mContext.getString(ResourceIds.clientIdRes);
    }

    /**
     * Secret for this request, chosen from the request's Bundle; it only feeds the signature and
     * is never sent as a header.
     */
    public abstract String getSigningSecret(Bundle bundle);

    @Override
    public List<Header> getHeaders(String url, Bundle bundle) {
        return ApiSigner.buildGetHeaders(url, getClientId(), getSigningSecret(bundle));
    }
}
