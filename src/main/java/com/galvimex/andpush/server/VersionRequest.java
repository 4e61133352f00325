/*
 * Queries the signed version-check endpoint for this app. It fills the URL resource with the
 * package name and language, and wraps the application object of the JSON reply in a Version
 * parcelable.
 */
package com.galvimex.andpush.server;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andpush.StringIds;
import com.galvimex.andpush.bo.Version;
import com.galvimex.signing.request.SignedRequest;

import java.util.Locale;

import org.json.JSONObject;

public final class VersionRequest extends SignedRequest {

    public VersionRequest(Context context) {
        super(context);
    }

    @Override
    public String getSigningSecret(Bundle data) {
        return data.getString("KEY");
    }

    @Override
    public String getUrl(Bundle data) {
        return mContext.getString(StringIds.versionCheckUrl, mContext.getPackageName(),
                Locale.getDefault().getLanguage());
    }

    @Override
    public Bundle parse(String data, Bundle responseData) {
        try {
            final JSONObject jsonObject = new JSONObject(data);
            // optJSONObject yields null when application is absent, so Version then receives null.
            responseData.putParcelable("result", new Version(jsonObject.optJSONObject("application")));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether invalid JSON or an exception thrown by Version, returns null
            // instead of the bundle.
            return null;
        }
        return responseData;
    }

}
