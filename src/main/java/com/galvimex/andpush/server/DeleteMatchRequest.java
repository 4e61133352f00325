/*
 * Unsubscribes this device from one match through the delmatch URL. Once the server answers with
 * JSON, it deletes the match's row from MatchAlerts.
 */
package com.galvimex.andpush.server;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.Request;
import com.galvimex.andpush.db.AlertsDatabase;
import com.galvimex.andpush.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteMatchRequest extends Request {

    public DeleteMatchRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle requestData) {
        final long match = requestData.getLong("matchId");

        // The path order here is match, device id, package, whereas the add requests put the
        // package before the device id.
        return String.format("http://www.pushalerts.example/gsmsocceralertes/delmatch/%s/%s/%s/1.ijson",
                match, DeviceInfo.getAndroidId(mContext),
                mContext.getPackageName());
    }

    @Override
    public Bundle parse(String data, Bundle requestData) {
        final Bundle responseData = new Bundle();
        try {
            // Only a valid JSON response counts as success
            new JSONObject(data);
            responseData.putBoolean("result", true);
            final long matchId = requestData.getLong("matchId");
            mContext.getContentResolver().delete(AlertsDatabase.getTableUri(mContext, "MatchAlerts"), "id ='" + matchId + "'", null);
        } catch (JSONException e) {
            // A non-JSON reply returns an empty bundle with no result key and leaves the local row
            // in place.
            e.printStackTrace();
        }
        return responseData;
    }
}
