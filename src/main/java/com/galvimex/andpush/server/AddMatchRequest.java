/*
 * Subscribes this device to alerts for one match, then records the chosen alert types locally.
 * getUrl reads the match id and the alert flags from the request bundle to build the addmatch URL.
 * parse reads the same bundle again and saves the match's alert row through AlertsDatabase.
 */
package com.galvimex.andpush.server;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.Request;
import com.galvimex.andpush.GcmPrefs;
import com.galvimex.andpush.db.AlertsDatabase;
import com.galvimex.andpush.util.DeviceInfo;

import java.util.Locale;

public final class AddMatchRequest extends Request {

    public AddMatchRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle requestData) {
        final long matchId = requestData.getLong("matchId");
        final boolean alertBut = requestData.getBoolean("ACBUT");
        final boolean alertTemp = requestData.getBoolean("ACTEMP");
        final boolean alertCom = requestData.getBoolean("ACCOM");
        final boolean alertCard = requestData.getBoolean("ACCARD");
        // Flags become 1 or 0 in the order ACBUT, ACCARD, ACTEMP, ACCOM, which differs from the
        // order they are read in. For example, match 42 with only ACTEMP set yields
        // .../42/package/androidId/regId/0/0/1/0/en/1.ijson.
        return String.format("http://www.pushalerts.example/gsmsocceralertes/addmatch/%s/%s/%s/%s/%s/%s/%s/%s/%s/1.ijson",
                matchId, mContext.getPackageName(),
                DeviceInfo.getAndroidId(mContext),
                GcmPrefs.getRegistrationId(mContext),
                alertBut ? 1 : 0, alertCard ? 1 : 0,
                alertTemp ? 1 : 0, alertCom ? 1 : 0, Locale.getDefault().getLanguage());
    }

    @Override
    public Bundle parse(String data, Bundle requestData) {
        final Bundle responseData = new Bundle();
        responseData.putBoolean("result", true);
        final boolean alertBut = requestData.getBoolean("ACBUT");
        final boolean alertTemp = requestData.getBoolean("ACTEMP");
        final boolean alertCom = requestData.getBoolean("ACCOM");
        final long id = requestData.getLong("matchId");
        // The response body is not read, and only three flags are stored, with ACCARD not among
        // them.
        AlertsDatabase.saveMatchAlert(mContext, id, alertCom, alertTemp, alertBut);
        return responseData;
    }
}
