/*
 * Maps an Instagram v1 user JSON object to four nullable strings, and carries them across a Parcel
 * in a fixed order.
 */
package com.galvimex.netcoinstagramlib.bo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * An Instagram v1 user object: id, username, profile_picture and website.
 */
public class InstagramUser implements Parcelable {

    public static final Parcelable.Creator<InstagramUser> CREATOR = new Parcelable.Creator<InstagramUser>() {
        @Override
        public InstagramUser createFromParcel(Parcel in) {
            return new InstagramUser(in);
        }

        @Override
        public InstagramUser[] newArray(int size) {
            return new InstagramUser[size];
        }
    };

    public String id;
    /**
     * Holds the JSON "username" value.
     */
    public String name;
    public String profilePicture;
    public String website;

    /**
     * A null object gives a user whose fields are all null.
     */
    public InstagramUser(JSONObject json) {
        if (json != null) {
            // The null fallback leaves a missing key as null rather than as the empty string that
            // optString would otherwise return.
            id = json.optString("id", null);
            name = json.optString("username", null);
            profilePicture = json.optString("profile_picture", null);
            website = json.optString("website", null);
        }
    }

    /**
     * Reads id, name, profilePicture and website in the same order writeToParcel writes them; both
     * sides must stay matched.
     */
    InstagramUser(Parcel in) {
        id = in.readString();
        name = in.readString();
        profilePicture = in.readString();
        website = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(profilePicture);
        dest.writeString(website);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
