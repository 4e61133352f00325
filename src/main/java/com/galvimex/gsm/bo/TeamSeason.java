/*
 * Carries a single season id, read from the JSON key "id" or from a Parcel, and written to a
 * Parcel as one long.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A season the team played, by id.
 */
public class TeamSeason implements Parcelable {

    public static final Parcelable.Creator<TeamSeason> CREATOR = new TeamSeasonCreator();

    public final long id;

    public TeamSeason(JSONObject object) {
        this.id = JsonUtils.getLong(object, "id");
    }

    /**
     * Must read exactly the one long that writeToParcel writes.
     */
    public TeamSeason(Parcel in) {
        this.id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
