/*
 * Holds the three alert switches and the id of one match, built from a JSON object whose flags
 * arrive as integers or from a Parcel, and written back to a Parcel. The Parcel constructor and
 * writeToParcel must keep the same field sequence, because Parcel data carries no field names.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class AlertMatch implements Parcelable {

    public final boolean competitionAlert;
    public final boolean scorerAlert;
    public final boolean timeAlert;
    public final long id;

    /**
     * Argument order here is competition, time, scorer, which differs from the Parcel order of
     * scorer, time, competition, so positional calls must follow this signature.
     */
    public AlertMatch(long id, boolean competitionAlert, boolean timeAlert, boolean scorerAlert) {
        this.competitionAlert = competitionAlert;
        this.timeAlert = timeAlert;
        this.scorerAlert = scorerAlert;
        this.id = id;
    }

    public AlertMatch(JSONObject jsonObject) {

        // Any value other than 0 counts as on, so if getInt returns its -1 fallback the flag
        // becomes true.
        this.scorerAlert = JsonUtils.getInt(jsonObject, "a_but", -1) != 0;
        this.timeAlert = JsonUtils.getInt(jsonObject, "a_time", -1) != 0;
        this.competitionAlert = JsonUtils.getInt(jsonObject, "a_comp", -1) != 0;
        this.id = JsonUtils.getLong(jsonObject, "id");
    }

    public AlertMatch(Parcel parcel) {
        this.scorerAlert = parcel.readInt() != 0;
        this.timeAlert = parcel.readInt() != 0;
        this.competitionAlert = parcel.readInt() != 0;
        this.id = parcel.readLong();

    }

    /**
     * Parcelable.Creator users find this field by name and rebuild instances through
     * AlertMatch(Parcel).
     */
    public static final Parcelable.Creator<AlertMatch> CREATOR = new AlertMatchCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.scorerAlert ? 1 : 0);
        out.writeInt(this.timeAlert ? 1 : 0);
        out.writeInt(this.competitionAlert ? 1 : 0);
        out.writeLong(this.id);
    }

}
