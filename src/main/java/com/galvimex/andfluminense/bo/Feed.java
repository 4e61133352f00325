/*
 * Holds one news item parsed from JSON, with its date scaled by 1000 and its image URL
 * percent-encoded, and copies it to and from a Parcel. The Parcel constructor reads the five
 * fields in exactly the order writeToParcel writes them.
 */
package com.galvimex.andfluminense.bo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class Feed implements Parcelable {

    public static final Parcelable.Creator<Feed> CREATOR = new FeedCreator();

    /**
     * Characters in this list, which include the URI separators, pass through Uri.encode
     * unchanged, while others such as a space become escapes like %20. The percent sign is not
     * listed, so an existing %20 becomes %2520.
     */
    private static final String URI_SAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~:/?#[]@!$&'()*+,;=";

    public final String id;
    public final String title;
    public final String content;
    public final long publishDate;
    public final String imageUrl;

    public Feed(JSONObject jsonObject) {
        this.id = JsonUtils.getString(jsonObject, "id");
        this.title = JsonUtils.getString(jsonObject, "title");
        this.content = JsonUtils.getString(jsonObject, "content");
        // Scaled by 1000, so 1400000000 becomes 1400000000000. The Parcel keeps the scaled value.
        this.publishDate = JsonUtils.getLong(jsonObject, "pub_date") * 1000;
        this.imageUrl = Uri.encode(JsonUtils.getString(jsonObject, "img_url"), URI_SAFE);
    }

    /**
     * The constructor is protected, yet FeedCreator can call it because both classes share the
     * package.
     */
    protected Feed(Parcel parcel) {
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.content = parcel.readString();
        this.publishDate = parcel.readLong();
        this.imageUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.publishDate);
        dest.writeString(this.imageUrl);
    }

}
