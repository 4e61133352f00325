package com.galvimex.gsm.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.JsonRequest;
import com.galvimex.gsm.bo.ConfrontationEvent;
import com.galvimex.gsm.bo.ConfrontationTabRow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HeadToHeadRequest is a request that performs a REST query. The result
 * is parsed and stored in a new Bundle.
 *
 */
public final class HeadToHeadRequest extends JsonRequest {

    /**
     * Instantiates a new head to head request.
     *
     * @param context the context
     */
    public HeadToHeadRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle optionnalExtras) {
        // The path keeps this order: TeamId first, then TeamId2.
        long teamId1 = optionnalExtras.getLong("TeamId");
        long teamId2 = optionnalExtras.getLong("TeamId2");

        return String.format("http://www.sportsdata.example/gsmsoccerexp/get_team_head_to_head/%s/%s.ijson",
                teamId1, teamId2);
    }

    @Override
    public Bundle parse(JSONObject response, Bundle requestExtras) {
        final Bundle result = new Bundle();
        try {
            // getJSONObject and getJSONArray throw when "flux" or "events" is absent, which skips all
            // the puts below and leaves the bundle empty.
            JSONArray events = response.getJSONObject("flux").getJSONArray("events");
            ArrayList<ConfrontationEvent> confrontationEvents = new ArrayList<ConfrontationEvent>();
            if (events != null && events.length() != 0) {
                for (int i = 0; i < events.length(); i++) {
                    ConfrontationEvent meeting = new ConfrontationEvent(events.getJSONObject(i));
                    confrontationEvents.add(meeting);
                }
            }
            result.putParcelableArrayList("result", confrontationEvents);

            // A missing "table" ends parsing here, after "result" has already been stored.
            JSONArray rows = response.getJSONObject("flux").getJSONArray("table");
            ArrayList<ConfrontationTabRow> confrontationRows = new ArrayList<ConfrontationTabRow>();
            if (rows != null && rows.length() != 0) {
                for (int i = 0; i < rows.length(); i++) {
                    ConfrontationTabRow row = new ConfrontationTabRow(rows.getJSONObject(i));
                    confrontationRows.add(row);
                }
            }
            result.putParcelableArrayList("Rows", confrontationRows);

            //Get The team names
            try {
                JSONObject names = response.getJSONArray("index").getJSONObject(1)
                        .getJSONObject("table");
                result.putString("Team1", com.foxykeep.datadroid.util.JsonUtils.getString(names, "t1"));
                result.putString("Team2", com.foxykeep.datadroid.util.JsonUtils.getString(names, "t2"));
            } catch (Exception e) {
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
