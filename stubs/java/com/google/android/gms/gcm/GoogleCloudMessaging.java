// Stand-in for Play services' GoogleCloudMessaging: no network; the registration id is made from
// the package name and the sender ids.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.IOException;

public final class GoogleCloudMessaging {
    private final Context mContext;

    private GoogleCloudMessaging(Context context) {
        mContext = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String getMessageType(Intent intent) {
        final String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }

    public String register(String... senderIds) throws IOException {
        return "reg-" + mContext.getPackageName() + "-" + TextUtils.join("-", senderIds);
    }
}
