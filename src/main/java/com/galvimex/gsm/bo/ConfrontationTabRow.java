/*
 * One row of a two-column head-to-head table: a row key and a long count for each team, taken from
 * "t1" and "t2". The JSON constructor reads server data, and the Parcel constructor restores a row
 * in the order key, team 1, team 2.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * One line of the head-to-head table ("num_match", "wins", "draw", "lost") with each team's count.
 */
public class ConfrontationTabRow implements Parcelable {

    public static final Parcelable.Creator<ConfrontationTabRow> CREATOR = new ConfrontationTabRowCreator();

    public final String key;
    public final long team1Value;
    public final long team2Value;

    public ConfrontationTabRow(JSONObject object) {
        this.key = JsonUtils.getString(object, "key");
        this.team1Value = JsonUtils.getLong(object, "t1");
        this.team2Value = JsonUtils.getLong(object, "t2");
    }

    /**
     * The order must match writeToParcel exactly; swapping the two reads would give team 1 the
     * count of team 2.
     */
    public ConfrontationTabRow(Parcel in) {
        this.key = in.readString();
        this.team1Value = in.readLong();
        this.team2Value = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(key);
        out.writeLong(team1Value);
        out.writeLong(team2Value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
