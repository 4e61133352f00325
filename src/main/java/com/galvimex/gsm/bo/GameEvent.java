/*
 * Single goal of a past meeting, parsed from a JSON object or restored from a parcel. The side
 * flag comes from "team": 1, or a missing key, marks the home side, and any other number the away
 * side. Minute and added time default to 0 when absent.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A goal of a past meeting: the score after it ("2 - 1"), the scorer and the minute. "team" is 1
 * for the home side.
 */
public class GameEvent implements Parcelable {

    public static final Parcelable.Creator<GameEvent> CREATOR = new GameEventCreator();

    public final String score;
    public final boolean isHomeTeam;
    public final String playerName;
    public final int minute;
    public final int addedTime;

    public GameEvent(JSONObject object) {
        this.score = JsonUtils.getString(object, "score");
        // e.g. "team": 2 gives false, and a missing "team" falls back to 1, giving true.
        this.isHomeTeam = JsonUtils.getInt(object, "team", 1) == 1;
        this.playerName = JsonUtils.getString(object, "person");
        this.minute = JsonUtils.getInt(object, "minute", 0);
        this.addedTime = JsonUtils.getInt(object, "added_time", 0);
    }

    public GameEvent(Parcel in) {
        this.score = in.readString();
        // The boolean travels as an int, 1 or 0, and the five reads follow writeToParcel's order.
        this.isHomeTeam = in.readInt() != 0;
        this.playerName = in.readString();
        this.minute = in.readInt();
        this.addedTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(score);
        out.writeInt(isHomeTeam ? 1 : 0);
        out.writeString(playerName);
        out.writeInt(minute);
        out.writeInt(addedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
