/*
 * Subscribes this device to alerts for a team, optionally within a competition, and mirrors the
 * choice in the TeamAlerts table. getUrl first makes sure a GCM registration id exists. When none
 * is saved, it registers using the REGISTRATION_ID value as sender id and stores the new id and
 * app version code in GcmPrefs, then builds the addteam URL. parse then either updates or inserts
 * the team's row, or deletes it when all three stored flags are off.
 */
package com.galvimex.andpush.server;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.foxykeep.datadroid.request.Request;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.galvimex.andpush.GcmPrefs;
import com.galvimex.andpush.PushManager;
import com.galvimex.andpush.db.AlertProjections;
import com.galvimex.andpush.db.AlertsDatabase;
import com.galvimex.andpush.util.DeviceInfo;

import java.io.IOException;
import java.util.Locale;

public final class AddTeamRequest extends Request {

    public AddTeamRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle requestData) {
        final long teamId = requestData.getLong("teamId");
        long compId = requestData.getLong("compId");
        // A negative competition id is sent as 0, so -1 gives .../addteam/7/0/..., while 0 and
        // positive ids pass through unchanged.
        if (compId < 0) {
            compId = 0;
        }
        String registrationId = GcmPrefs.getRegistrationId(mContext);
        if (TextUtils.isEmpty(registrationId)) {
            final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(mContext);
            try {
                // GoogleCloudMessaging.register blocks on the network, so getUrl must not run on
                // the main thread. Later calls find the stored id and skip this step.
                registrationId = gcm.register(requestData.getString("REGISTRATION_ID"));
                GcmPrefs.setRegistrationId(mContext, registrationId);
                GcmPrefs.setRegistrationVersion(mContext, PushManager.getAppVersionCode(mContext));
            } catch (IOException e) {
                // Without an id the alert could not reach this device, so the request fails here
                throw new IllegalStateException(e);
            }
        }

        final boolean alertBut = requestData.getBoolean("ACBUT");
        final boolean alertTemp = requestData.getBoolean("ACTEMP");
        final boolean alertCom = requestData.getBoolean("ACCOM");
        final boolean alertCard = requestData.getBoolean("ACCARD");
        // Ten segments in order: team, competition, package, device id, registration id, flags as
        // ACBUT, ACCARD, ACTEMP, ACCOM, then the language.
        return String.format("http://www.pushalerts.example/gsmsocceralertes/addteam/%s/%s/%s/%s/%s/%s/%s/%s/%s/%s/1.ijson",
                teamId, compId, mContext.getPackageName(),
                DeviceInfo.getAndroidId(mContext), registrationId,
                alertBut ? 1 : 0, alertCard ? 1 : 0,
                alertTemp ? 1 : 0, alertCom ? 1 : 0, Locale.getDefault().getLanguage());
    }

    @Override
    public Bundle parse(String data, Bundle requestData) {
        final Bundle responseData = new Bundle();
        final boolean alertBut = requestData.getBoolean("ACBUT");
        final boolean alertTemp = requestData.getBoolean("ACTEMP");
        final boolean alertCom = requestData.getBoolean("ACCOM");
        // Cards are always stored as false here, whatever ACCARD holds in the request.
        final boolean alertCard = false;
        responseData.putBoolean("result", true);
        final long teamId = requestData.getLong("teamId");
        // ACCARD does not count toward keeping the row. With ACBUT, ACCOM and ACTEMP all false,
        // the row is deleted even if ACCARD was true.
        if (alertBut || alertCom || alertTemp) {
            final ContentValues values = new ContentValues();
            values.put("id", teamId);
            values.put("cards", alertCard);
            values.put("lineups", alertCom);
            values.put("periods", alertTemp);
            values.put("scores", alertBut);
            final String selection = "id = '" + teamId + "'";
            final Cursor cursor = mContext.getContentResolver().query(
                    AlertsDatabase.getTableUri(mContext, "TeamAlerts"), AlertProjections.TEAM_ALERTS,
                    selection, null, null);
            // A null cursor is treated as no existing row, so the insert branch runs.
            final boolean exists = cursor != null && cursor.getCount() != 0;
            if (cursor != null) {
                cursor.close();
            }
            // Update the team's row if it is already stored, otherwise add it
            if (exists) {
                mContext.getContentResolver()
                        .update(AlertsDatabase.getTableUri(mContext, "TeamAlerts"), values, selection, null);
            } else {
                mContext.getContentResolver().insert(AlertsDatabase.getTableUri(mContext, "TeamAlerts"), values);
            }
        } else {
            AlertsDatabase.deleteTeamAlert(mContext, teamId);
        }
        return responseData;
    }
}
