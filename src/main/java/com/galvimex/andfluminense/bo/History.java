/*
 * Holds one history entry of four strings taken straight from JSON keys or from a Parcel, and
 * writes them back to a Parcel. Parcel data carries no field names, so the Parcel constructor must
 * read image URL, title, description and date in the same order writeToParcel writes them.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class History implements Parcelable {

    public static final Parcelable.Creator<History> CREATOR = new HistoryCreator();

    public final String imageUrl;
    public final String title;
    public final String description;
    public final String date;

    public History(JSONObject jsonObject) {
        this.imageUrl = JsonUtils.getString(jsonObject, "img_url");
        this.title = JsonUtils.getString(jsonObject, "title");
        this.description = JsonUtils.getString(jsonObject, "description");
        // The date stays the raw JSON string and is never parsed here.
        this.date = JsonUtils.getString(jsonObject, "date");
    }

    public History(Parcel parcel) {
        this.imageUrl = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.date = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.imageUrl);
        out.writeString(this.title);
        out.writeString(this.description);
        out.writeString(this.date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
