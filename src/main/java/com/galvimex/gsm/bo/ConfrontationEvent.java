package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.c.d;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A past meeting of the two teams, with its goals under "events". Keys as in {@link Match}.
 */
public class ConfrontationEvent implements Parcelable {

    public static final Parcelable.Creator<ConfrontationEvent> CREATOR = new ConfrontationEventCreator();

    public final long homeTeamId;
    public final long awayTeamId;
    public final String homeTeamName;
    public final String awayTeamName;
    public final boolean homeTeamLogoKey;
    public final boolean awayTeamLogoKey;
    public final int homeScore;
    public final int awayScore;
    public final long date;
    public final List<GameEvent> events;

    public ConfrontationEvent(JSONObject object) {
        this.homeTeamId = d.c(object, "team1_id");
        this.awayTeamId = d.c(object, "team2_id");
        this.homeTeamName = d.b(object, "team1_name");
        this.awayTeamName = d.b(object, "team2_name");
        this.homeTeamLogoKey = d.a(object, "team1_logo", 1) != 0;
        this.awayTeamLogoKey = d.a(object, "team2_logo", 1) != 0;
        this.homeScore = d.a(object, "team1_score", 0);
        this.awayScore = d.a(object, "team2_score", 0);
        this.date = d.c(object, "date") * 1000;
        this.events = new ArrayList<GameEvent>();
        final JSONArray array = object.optJSONArray("events");
        for (int i = 0; array != null && i < array.length(); i++) {
            events.add(new GameEvent(array.optJSONObject(i)));
        }
    }

    public ConfrontationEvent(Parcel in) {
        this.homeTeamId = in.readLong();
        this.awayTeamId = in.readLong();
        this.homeTeamName = in.readString();
        this.awayTeamName = in.readString();
        this.homeTeamLogoKey = in.readInt() != 0;
        this.awayTeamLogoKey = in.readInt() != 0;
        this.homeScore = in.readInt();
        this.awayScore = in.readInt();
        this.date = in.readLong();
        this.events = in.createTypedArrayList(GameEvent.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(homeTeamId);
        out.writeLong(awayTeamId);
        out.writeString(homeTeamName);
        out.writeString(awayTeamName);
        out.writeInt(homeTeamLogoKey ? 1 : 0);
        out.writeInt(awayTeamLogoKey ? 1 : 0);
        out.writeInt(homeScore);
        out.writeInt(awayScore);
        out.writeLong(date);
        out.writeTypedList(events);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
