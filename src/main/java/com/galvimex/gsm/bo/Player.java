package com.galvimex.gsm.bo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.c.d;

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
        this.teamId = d.c(object, "team_id");
        this.name = d.b(object, "name");
        this.goals = d.a(object, "goals", 0);
        this.yellowCards = d.a(object, "yellow_cards", 0);
        this.redCards = d.a(object, "red_cards", 0);
        this.played = d.a(object, "played", 0);
    }

    public Player(Parcel in) {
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
