/*
 * Holds a stadium's name, image, address, opening year, capacity and a history block, read from
 * two nested JSON objects or from a Parcel. All seven values are strings, including the year and
 * the capacity. The Parcel constructor reads them in the order writeToParcel writes them.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Stadium implements Parcelable {

    public static final Parcelable.Creator<Stadium> CREATOR = new StadiumCreator();

    public final String name;
    public final String imageUrl;
    public final String address;
    public final String openedYear;
    public final String capacity;
    public final String historyImageUrl;
    public final String description;

    public Stadium(JSONObject jsonObject) {
        // The input must contain both a "description" object and a "history" object. optJSONObject
        // returns null when a key is absent or not an object, and the optString call after it
        // would then throw NullPointerException.
        final JSONObject stadiumObject = jsonObject.optJSONObject("description");
        // optString returns an empty string for a missing key, so these fields are not null after
        // JSON parsing.
        this.name = stadiumObject.optString("name");
        this.imageUrl = stadiumObject.optString("img_url");
        this.address = stadiumObject.optString("address");
        this.openedYear = stadiumObject.optString("opened");
        this.capacity = stadiumObject.optString("capacity");
        final JSONObject historyObject = jsonObject.optJSONObject("history");
        this.historyImageUrl = historyObject.optString("img_url");
        // The description field comes from the history object, not from the object under the
        // "description" key.
        this.description = historyObject.optString("description");
    }

    public Stadium(Parcel parcel) {
        this.name = parcel.readString();
        this.imageUrl = parcel.readString();
        this.address = parcel.readString();
        this.openedYear = parcel.readString();
        this.capacity = parcel.readString();
        this.historyImageUrl = parcel.readString();
        this.description = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.name);
        out.writeString(this.imageUrl);
        out.writeString(this.address);
        out.writeString(this.openedYear);
        out.writeString(this.capacity);
        out.writeString(this.historyImageUrl);
        out.writeString(this.description);
    }

}
