/*
 * Holds one team's standing in a competition table. It is built either from a JSON row of the
 * server response or from a Parcel, and is written back to a Parcel in the same field order so it
 * can travel between Android components.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A team's line in a competition table.
 */
public class Ranking implements Parcelable {

    public static final Parcelable.Creator<Ranking> CREATOR = new RankingCreator();

    public final long teamId;
    public final String teamName;
    public final int points;
    public final int matchesPlayed;
    public final int matchesWon;
    public final int matchesDrawn;
    public final int matchesLost;

    public Ranking(JSONObject object) {
        this.teamId = JsonUtils.getLong(object, "team_id");
        this.teamName = JsonUtils.getString(object, "team_name");
        // Counts fall back to the 0 passed as default when a key is absent, so a team with no
        // results reads 0 points and 0 played.
        this.points = JsonUtils.getInt(object, "points", 0);
        this.matchesPlayed = JsonUtils.getInt(object, "played", 0);
        this.matchesWon = JsonUtils.getInt(object, "won", 0);
        this.matchesDrawn = JsonUtils.getInt(object, "drawn", 0);
        this.matchesLost = JsonUtils.getInt(object, "lost", 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
     * shifts every later value.
     */
    public Ranking(Parcel in) {
        this.teamId = in.readLong();
        this.teamName = in.readString();
        this.points = in.readInt();
        this.matchesPlayed = in.readInt();
        this.matchesWon = in.readInt();
        this.matchesDrawn = in.readInt();
        this.matchesLost = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(teamId);
        out.writeString(teamName);
        out.writeInt(points);
        out.writeInt(matchesPlayed);
        out.writeInt(matchesWon);
        out.writeInt(matchesDrawn);
        out.writeInt(matchesLost);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
