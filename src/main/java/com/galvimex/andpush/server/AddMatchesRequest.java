/*
 * Subscribes this device to alerts for several matches in one addallmatch call and stores the same
 * alert choice for each match. getUrl joins the matchId long array into one comma-separated path
 * segment ahead of the flags. parse walks the same array and saves one alert row per id.
 */
package com.galvimex.andpush.server;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.Request;
import com.galvimex.andpush.GcmPrefs;
import com.galvimex.andpush.db.AlertsDatabase;
import com.galvimex.andpush.util.DeviceInfo;

import java.util.Locale;

public final class AddMatchesRequest extends Request {

    public AddMatchesRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle requestData) {
        // getLongArray gives null when the key is absent, so callers must put a matchId array in
        // the bundle.
        final long[] matchId = requestData.getLongArray("matchId");
        final boolean alertBut = requestData.getBoolean("ACBUT", false);
        final boolean alertTemp = requestData.getBoolean("ACTEMP", false);
        final boolean alertCom = requestData.getBoolean("ACCOM", false);
        final boolean alertCard = requestData.getBoolean("ACCARD", false);
        String matchIds = new String();
        // A comma follows every id but the last. {10, 11, 12} becomes "10,11,12", a single id gets
        // no comma, and an empty array leaves the segment empty.
        for (int i = 0; i < matchId.length; i++) {
            matchIds = matchIds + String.valueOf(matchId[i]);
            if (i != matchId.length - 1) {
                matchIds += ",";
            }
        }
        return String.format("http://www.pushalerts.example/gsmsocceralertes/addallmatch/%s/%s/%s/%s/%s/%s/%s/%s/%s/1.ijson",
                matchIds, mContext.getPackageName(),
                DeviceInfo.getAndroidId(mContext),
                GcmPrefs.getRegistrationId(mContext),
                alertBut ? 1 : 0, alertCard ? 1 : 0,
                alertTemp ? 1 : 0, alertCom ? 1 : 0, Locale.getDefault().getLanguage());
    }

    @Override
    public Bundle parse(String data, Bundle requestData) {
        final Bundle responseData = new Bundle();
        responseData.putBoolean("result", true);
        final boolean alertBut = requestData.getBoolean("ACBUT", false);
        final boolean alertTemp = requestData.getBoolean("ACTEMP", false);
        final boolean alertCom = requestData.getBoolean("ACCOM", false);
        // Every id gets the same three flags, and the response body is not read.
        for (final long id : requestData.getLongArray("matchId")) {
            AlertsDatabase.saveMatchAlert(mContext, id, alertCom, alertTemp, alertBut);
        }
        return responseData;
    }
}
