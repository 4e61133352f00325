/*
 * Registers this device's push token with the backend through a signed JSON POST. The URL comes
 * from a string resource and the signing secret from the KEY entry of the request bundle. The body
 * comes from buildJsonBody, which reads the stored GCM registration id, so GcmPrefs should hold it
 * before this request runs. getHeaders and getBody each call buildJsonBody, so the signed text and
 * the sent body come from the same builder. parse judges success from the HTTP status alone.
 */
package com.galvimex.andpush.server;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andpush.GcmPrefs;
import com.galvimex.andpush.StringIds;
import com.galvimex.andpush.util.DeviceInfo;
import com.galvimex.signing.ApiSigner;
import com.galvimex.signing.request.PostSignedRequest;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterDeviceRequest extends PostSignedRequest {

    public RegisterDeviceRequest(Context context) {
        super(context);
    }

    @Override
    public String getSigningSecret(Bundle data) {
        return data.getString("KEY");
    }

    @Override
    public String getUrl(Bundle requestData) {
        return mContext.getString(StringIds.registerDeviceUrl);
    }

    @Override
    public Bundle parse(String data, Bundle requestData) {
        final Bundle responseData = new Bundle();
        // The status comes from WORKER_RESPONSE_CODE in the request bundle, not from the body.
        // Only 201 Created or 204 No Content gives true, and any other code, 200 included, gives
        // false.
        final int responseCode = requestData.getInt("WORKER_RESPONSE_CODE");
        responseData.putBoolean("result", responseCode == HttpStatus.SC_CREATED || responseCode == HttpStatus.SC_NO_CONTENT);
        return responseData;
    }

    @Override
    public List<Header> getHeaders(String url, Bundle data){
        // The headers are derived from the URL, the client id, the KEY secret and the JSON body
        // text.
        return ApiSigner.buildPostHeaders(url, getClientId(), data.getString("KEY"), buildJsonBody());
    }

    @Override
    public HttpEntity getBody(Bundle data, List<NameValuePair> params) {
        HttpEntity entity = null;
        try {
            entity = new StringEntity(buildJsonBody());
            ((StringEntity) entity).setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If the JSON string entity cannot be built, the superclass's body is sent instead.
            return super.getBody(data, params);
        }
        return entity;
    }

    private String buildJsonBody() {
        final JSONObject jsonParams = new JSONObject();
        final String registrationId = GcmPrefs.getRegistrationId(mContext);
        // A JSONException is only logged, and whatever keys were already put are still serialized.
        try {
            jsonParams.put("token", registrationId);
            jsonParams.put("platform", "android");
            jsonParams.put("lang", Locale.getDefault().getLanguage());
            jsonParams.put("device_uuid", DeviceInfo.getAndroidId(mContext));
            jsonParams.put("bundle", mContext.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams.toString();
    }
}
