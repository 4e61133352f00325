/*
 * Holds one video entry with ids, a date, URLs, a title, a description and display strings, parsed
 * from JSON or copied through a Parcel. The publish date is scaled by 1000 during JSON parsing,
 * while duration and view count stay strings. The Parcel constructor reads the nine fields in
 * exactly the order and types writeToParcel writes them.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class VideoFeed implements Parcelable {

    public static final Parcelable.Creator<VideoFeed> CREATOR = new VideoFeedCreator();

    public final long id;
    public final String thumbnailUrl;
    public final String duration;
    public final long relationId;
    public final long publishDate;
    public final String viewCount;
    public final String videoUrl;
    public final String title;
    public final String description;

    public VideoFeed(JSONObject jsonObject) {
        this.id = JsonUtils.getLong(jsonObject, "id");
        this.thumbnailUrl = JsonUtils.getString(jsonObject, "thumb_lnk");
        this.duration = JsonUtils.getString(jsonObject, "v_duration");
        this.relationId = JsonUtils.getLong(jsonObject, "fk_relation_id");
        // Scaled by 1000 as in Feed, so 1400000000 becomes 1400000000000. The Parcel keeps the
        // scaled value, so rebuilding from it does not scale it again.
        this.publishDate = JsonUtils.getLong(jsonObject, "date_pub") * 1000;
        // The view count is kept as a string, unlike PhotoFeed's int view count, so it must be
        // parsed before any arithmetic.
        this.viewCount = JsonUtils.getString(jsonObject, "v_nbviews");
        this.videoUrl = JsonUtils.getString(jsonObject, "v_lnk");
        this.title = JsonUtils.getString(jsonObject, "v_title");
        this.description = JsonUtils.getString(jsonObject, "v_desc");
    }

    public VideoFeed(Parcel parcel) {
        this.id = parcel.readLong();
        this.thumbnailUrl = parcel.readString();
        this.duration = parcel.readString();
        this.relationId = parcel.readLong();
        this.publishDate = parcel.readLong();
        this.viewCount = parcel.readString();
        this.videoUrl = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
    }

    /**
     * The writes alternate longs and strings, and VideoFeed(Parcel) must read each type at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.duration);
        dest.writeLong(this.relationId);
        dest.writeLong(this.publishDate);
        dest.writeString(this.viewCount);
        dest.writeString(this.videoUrl);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
