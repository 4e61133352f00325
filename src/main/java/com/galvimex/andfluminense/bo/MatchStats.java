/*
 * Carries a match's statistics as five integer counts and a possession value, parsed from JSON or
 * a Parcel and written back to a Parcel. The JSON reader gets possession through getLong and
 * stores it as a float, while the Parcel stores it as a float.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class MatchStats implements Parcelable {

    public static final Parcelable.Creator<MatchStats> CREATOR = new MatchStatsCreator();

    public final int shotsWide;
    public final int shotsTarget;
    public final int fouls;
    public final int corners;
    public final int offsides;
    public final float possession;

    public MatchStats(JSONObject object) {
        // Every count passes -1 as its getInt fallback, so 0 stays a real count.
        this.shotsWide = JsonUtils.getInt(object, "shots_wide", -1);
        this.shotsTarget = JsonUtils.getInt(object, "shots_target", -1);
        this.fouls = JsonUtils.getInt(object, "fouls", -1);
        this.corners = JsonUtils.getInt(object, "corners", -1);
        this.offsides = JsonUtils.getInt(object, "offsides", -1);
        // getLong yields a whole number, so this path never stores a fraction: a possession of 55
        // becomes 55.0f.
        this.possession = (float) JsonUtils.getLong(object, "possession");
    }

    public MatchStats(Parcel parcel) {
        this.shotsWide = parcel.readInt();
        this.shotsTarget = parcel.readInt();
        this.fouls = parcel.readInt();
        this.corners = parcel.readInt();
        this.offsides = parcel.readInt();
        this.possession = parcel.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shotsWide);
        dest.writeInt(this.shotsTarget);
        dest.writeInt(this.fouls);
        dest.writeInt(this.corners);
        dest.writeInt(this.offsides);
        // Written with writeFloat, so MatchStats(Parcel) must read it with readFloat as its last
        // value.
        dest.writeFloat(this.possession);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
