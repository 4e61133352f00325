/*
 * Ranking entry for one player of a competition: team id, name and four counts, built from JSON or
 * from a parcel. The JSON constructor reads each key separately, and the Parcel constructor reads
 * the same six fields in writeToParcel's order.
 */
package com.galvimex.gsm.bo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A player of the scorer or booking ranks of a competition.
 */
public class Player implements Parcelable {

    public static final Parcelable.Creator<Player> CREATOR = new PlayerCreator();

    public final long teamId;
    public final String name;
    public final int goals;
    public final int yellowCards;
    public final int redCards;
    public final int played;

    public Player(Context context, JSONObject object) {
        this.teamId = JsonUtils.getLong(object, "team_id");
        this.name = JsonUtils.getString(object, "name");
        // Goals, cards and played default to 0 when missing, so a scorer row without card keys
        // reads as zero cards.
        this.goals = JsonUtils.getInt(object, "goals", 0);
        this.yellowCards = JsonUtils.getInt(object, "yellow_cards", 0);
        this.redCards = JsonUtils.getInt(object, "red_cards", 0);
        this.played = JsonUtils.getInt(object, "played", 0);
    }

    public Player(Parcel in) {
        // The order must stay team id, name, goals, yellow cards, red cards, played, exactly as
        // writeToParcel writes them; otherwise the counts land in the wrong fields.
        this.teamId = in.readLong();
        this.name = in.readString();
        this.goals = in.readInt();
        this.yellowCards = in.readInt();
        this.redCards = in.readInt();
        this.played = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(teamId);
        out.writeString(name);
        out.writeInt(goals);
        out.writeInt(yellowCards);
        out.writeInt(redCards);
        out.writeInt(played);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
