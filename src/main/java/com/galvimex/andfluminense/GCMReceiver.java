package com.galvimex.andfluminense;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives the push intent and hands it to GCMIntentService, holding a wake lock until the service
 * calls completeWakefulIntent.
 */
public class GCMReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        startWakefulService(context, intent.setComponent(new ComponentName(context, GCMIntentService.class)));
        setResultCode(Activity.RESULT_OK);
    }
}
