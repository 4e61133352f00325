/*
 * Holds one match timeline event with its side, team id, type, card type, minute, person and text.
 * It is read from JSON or from a Parcel, and written back to a Parcel in the same field order.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * One event of a match timeline. "team" is 1 for the home side, 2 for the away side.
 */
public class TimelineEvent implements Parcelable {

    public static final Parcelable.Creator<TimelineEvent> CREATOR = new TimelineEventCreator();

    public final boolean isTeam1;
    public final long teamId;
    public final String type;
    public final String cardType;
    public final int minute;
    public final String person;
    public final String content;

    public TimelineEvent(JSONObject object) {
        // A missing "team" key defaults to 1 and counts as the home side; 2, or any value other
        // than 1, gives false.
        this.isTeam1 = JsonUtils.getInt(object, "team", 1) == 1;
        this.teamId = JsonUtils.getLong(object, "team_id");
        this.type = JsonUtils.getString(object, "type");
        this.cardType = JsonUtils.getString(object, "card_type");
        // The minute falls back to the 0 passed as default when the key is absent.
        this.minute = JsonUtils.getInt(object, "minute", 0);
        this.person = JsonUtils.getString(object, "person");
        this.content = JsonUtils.getString(object, "content");
    }

    public TimelineEvent(Parcel in) {
        // The flag travels as an int: it is written as 1 or 0, and any non-zero value is read back
        // as true.
        this.isTeam1 = in.readInt() != 0;
        this.teamId = in.readLong();
        this.type = in.readString();
        this.cardType = in.readString();
        this.minute = in.readInt();
        this.person = in.readString();
        this.content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(isTeam1 ? 1 : 0);
        out.writeLong(teamId);
        out.writeString(type);
        out.writeString(cardType);
        out.writeInt(minute);
        out.writeString(person);
        out.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
