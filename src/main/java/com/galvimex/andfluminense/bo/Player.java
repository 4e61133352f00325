/*
 * Holds a player's profile in fourteen fields of strings, counts and an id, parsed from JSON or
 * copied through a Parcel. Height, weight, birth date and arrival stay raw strings, with no unit
 * or date parsing. The Parcel constructor must mirror writeToParcel's order and types field by
 * field, since the Parcel holds only a sequence of values.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class Player implements Parcelable {

    public static final Parcelable.Creator<Player> CREATOR = new PlayerCreator();

    public final String playerHeight;
    public final String imageUrl;
    public final String playerName;
    public final long id;
    public final String playerPosition;
    public final int shirtNumber;
    public final String arrival;
    public final String birthDate;
    public final int matchCount;
    public final String city;
    public final String playerWeight;
    public final int goalCount;
    public final String lastTeam;
    public final String content;

    public Player(JSONObject jsonObject) {
        this.playerHeight = JsonUtils.getString(jsonObject, "player_height");
        this.imageUrl = JsonUtils.getString(jsonObject, "img_url");
        this.playerName = JsonUtils.getString(jsonObject, "player_name");
        this.id = JsonUtils.getLong(jsonObject, "id");
        this.playerPosition = JsonUtils.getString(jsonObject, "player_position");
        // The shirt number falls back to -1, unlike the match and goal counts, which fall back to
        // 0.
        this.shirtNumber = JsonUtils.getInt(jsonObject, "tshirt_number", -1);
        this.arrival = JsonUtils.getString(jsonObject, "player_arrival");
        this.birthDate = JsonUtils.getString(jsonObject, "player_birthdate");
        // Because 0 is passed as the fallback here, the match count can be summed or shown without
        // checking for -1. The same holds for the goal count.
        this.matchCount = JsonUtils.getInt(jsonObject, "player_number_matches", 0);
        this.city = JsonUtils.getString(jsonObject, "player_city");
        this.playerWeight = JsonUtils.getString(jsonObject, "player_weight");
        this.goalCount = JsonUtils.getInt(jsonObject, "player_goals", 0);
        this.lastTeam = JsonUtils.getString(jsonObject, "player_last_team");
        this.content = JsonUtils.getString(jsonObject, "player_content");
    }

    /**
     * Reads strings, the long id and the ints at the same positions where writeToParcel wrote
     * them. Reordering either method breaks every object rebuilt from a Parcel.
     */
    public Player(Parcel parcel) {
        this.playerHeight = parcel.readString();
        this.imageUrl = parcel.readString();
        this.playerName = parcel.readString();
        this.id = parcel.readLong();
        this.playerPosition = parcel.readString();
        this.shirtNumber = parcel.readInt();
        this.arrival = parcel.readString();
        this.birthDate = parcel.readString();
        this.matchCount = parcel.readInt();
        this.city = parcel.readString();
        this.playerWeight = parcel.readString();
        this.goalCount = parcel.readInt();
        this.lastTeam = parcel.readString();
        this.content = parcel.readString();
    }

    /**
     * Writes height, image URL, name, id, position, shirt number, arrival, birth date, match
     * count, city, weight, goal count, last team and content, in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playerHeight);
        dest.writeString(this.imageUrl);
        dest.writeString(this.playerName);
        dest.writeLong(this.id);
        dest.writeString(this.playerPosition);
        dest.writeInt(this.shirtNumber);
        dest.writeString(this.arrival);
        dest.writeString(this.birthDate);
        dest.writeInt(this.matchCount);
        dest.writeString(this.city);
        dest.writeString(this.playerWeight);
        dest.writeInt(this.goalCount);
        dest.writeString(this.lastTeam);
        dest.writeString(this.content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
