/*
 * Head-to-head meeting that extends Match with its list of goal events. From JSON, Match parses
 * the match fields, and then each "events" entry becomes a GameEvent. In a parcel, the Match
 * fields come first and the event list follows.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A past meeting of the two teams, a {@link Match} with its goals under "events".
 */
public class ConfrontationEvent extends Match {

    public static final Parcelable.Creator<ConfrontationEvent> CREATOR = new ConfrontationEventCreator();

    public final List<GameEvent> events;

    public ConfrontationEvent(JSONObject object) {
        super(null, object);
        this.events = new ArrayList<GameEvent>();
        final JSONArray array = object.optJSONArray("events");
        // A missing "events" array leaves an empty list, never null.
        for (int i = 0; array != null && i < array.length(); i++) {
            events.add(new GameEvent(array.optJSONObject(i)));
        }
    }

    public ConfrontationEvent(Parcel in) {
        super(in);
        this.events = in.createTypedArrayList(GameEvent.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeTypedList(events);
    }
}
