/*
 * Holds which alert types a device has switched on for one team. It is read from a JSON entry or
 * from a Parcel, and written back to a Parcel in the same order.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * The alerts a device holds for a team; the flags are 1 or 0, named as in the alert URLs: "a_comp"
 * line-ups, "a_time" events, "a_but" goals.
 */
public class TeamAlert implements Parcelable {

    public static final Parcelable.Creator<TeamAlert> CREATOR = new TeamAlertCreator();

    public final long teamId;
    public final int lineupsAlert;
    public final int eventsAlert;
    public final int goalsAlert;

    public TeamAlert(JSONObject object) {
        this.teamId = JsonUtils.getLong(object, "team_id");
        // Each flag defaults to the 0 passed here, so a key missing from the JSON leaves that
        // alert off.
        this.lineupsAlert = JsonUtils.getInt(object, "a_comp", 0);
        this.eventsAlert = JsonUtils.getInt(object, "a_time", 0);
        this.goalsAlert = JsonUtils.getInt(object, "a_but", 0);
    }

    /**
     * Reads teamId and then the three flags, matching the order of writeToParcel exactly.
     */
    public TeamAlert(Parcel in) {
        this.teamId = in.readLong();
        this.lineupsAlert = in.readInt();
        this.eventsAlert = in.readInt();
        this.goalsAlert = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(teamId);
        out.writeInt(lineupsAlert);
        out.writeInt(eventsAlert);
        out.writeInt(goalsAlert);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
