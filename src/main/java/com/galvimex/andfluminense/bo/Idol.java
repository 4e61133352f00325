/*
 * Holds a player's description, name, image URL and position as strings, filled from JSON keys or
 * from a Parcel and written back to a Parcel. The read and write methods must share one field
 * order, because a Parcel is a plain sequence of values.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class Idol implements Parcelable {

    public static final Parcelable.Creator<Idol> CREATOR = new IdolCreator();

    public final String playerDescription;
    public final String playerName;
    public final String imageUrl;
    public final String playerPosition;

    /**
     * Every field is a string copied as given, and no value is converted or checked.
     */
    public Idol(JSONObject jsonObject) {
        this.playerDescription = JsonUtils.getString(jsonObject, "player_description");
        this.playerName = JsonUtils.getString(jsonObject, "player_name");
        this.imageUrl = JsonUtils.getString(jsonObject, "img_url");
        this.playerPosition = JsonUtils.getString(jsonObject, "player_position");
    }

    public Idol(Parcel parcel) {
        this.playerDescription = parcel.readString();
        this.playerName = parcel.readString();
        this.imageUrl = parcel.readString();
        this.playerPosition = parcel.readString();
    }

    /**
     * Writes description, name, image URL and position in that order, and Idol(Parcel) relies on
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playerDescription);
        dest.writeString(this.playerName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.playerPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
