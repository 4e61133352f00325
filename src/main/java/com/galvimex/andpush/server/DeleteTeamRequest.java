/*
 * Unsubscribes this device from a team through the delteam URL. Once the server replies with JSON,
 * it removes the team's local alert row through AlertsDatabase.
 */
package com.galvimex.andpush.server;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.Request;
import com.galvimex.andpush.db.AlertsDatabase;
import com.galvimex.andpush.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteTeamRequest extends Request {

    public DeleteTeamRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle requestData) {
        final long teamId = requestData.getLong("teamId");
        final long compId = requestData.getLong("compId");
        // The competition id goes last and is sent as read, not clamped. A missing compId reads as
        // 0 from the bundle.
        return String.format("http://www.pushalerts.example/gsmsocceralertes/delteam/%s/%s/%s/%s/1.ijson",
                teamId, DeviceInfo.getAndroidId(mContext),
                mContext.getPackageName(), compId);
    }

    @Override
    public Bundle parse(String data, Bundle requestData) {
        final Bundle responseData = new Bundle();
        try {
            // Only a valid JSON response counts as success
            new JSONObject(data);
            responseData.putBoolean("result", true);
            final long teamId = requestData.getLong("teamId");
            AlertsDatabase.deleteTeamAlert(mContext, teamId);
        } catch (JSONException e) {
            // Malformed JSON leaves the bundle without a result key and keeps the team's row.
            e.printStackTrace();
        }
        return responseData;
    }
}
