/*
 * Fetches the event timeline of one match and sorts the events by team: every event goes into
 * "result", and each one also into exactly one of "Team1" or "Team2" according to its isTeam1
 * flag.
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.gsm.bo.TimelineEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TimelineRequest extends com.foxykeep.datadroid.request.Request {

    public TimelineRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parse(String jsonResponse, Bundle data) {
        // A new bundle is built here, so keys already in the caller's data bundle are not carried
        // into the response.
        final Bundle response = new Bundle();
        try {
            final JSONObject object = new JSONObject(jsonResponse);

            // getJSONArray throws when "flux" is missing; the three lists are put only after the
            // loop, so any JSONException returns an empty bundle with none of the three keys.
            final JSONArray flux = object.getJSONArray("flux");
            final List<TimelineEvent> events = new ArrayList<>();
            final List<TimelineEvent> eventsT1 = new ArrayList<>();
            final List<TimelineEvent> eventsT2 = new ArrayList<>();

            for (int i = 0; i < flux.length(); i++) {
                TimelineEvent event = new TimelineEvent(flux.getJSONObject(i));
                events.add(event);
                if (event.isTeam1) {
                    eventsT1.add(event);
                } else {
                    eventsT2.add(event);
                }
            }
            response.putParcelableArrayList("Team1", (ArrayList<TimelineEvent>) eventsT1);
            response.putParcelableArrayList("Team2", (ArrayList<TimelineEvent>) eventsT2);
            response.putParcelableArrayList("result", (ArrayList<TimelineEvent>) events);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    public final String getUrl(final Bundle extras) {
        // getLong yields 0 when "MatchId" is absent; with MatchId 123 and SHOW_TIME_EVENTS true,
        // the address ends ".../match_sheet_timeline/123/pt/1.ijson".
        final long matchId = extras.getLong("MatchId");
        final boolean byPeriod = extras.getBoolean("SHOW_TIME_EVENTS", false);

        String url = "http://www.sportsfeed.example/gsmsoccerexp/match_sheet_timeline/%s/pt/%s.ijson";
        return String.format(url, matchId, byPeriod ? 1 : 0);
    }
}
