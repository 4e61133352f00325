/*
 * Describes one photo entry with thirteen fields for size, credits, dates, coordinates, URL, ids
 * and view count, built from JSON or a Parcel and written back to a Parcel. The field types are
 * mixed: the taken date and both coordinates stay strings, while the upload date is a long. The
 * Parcel constructor reads longs, ints and strings in exactly the sequence writeToParcel writes
 * them, and changing one side alone shifts every later value.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class PhotoFeed implements Parcelable {

    public static final Parcelable.Creator<PhotoFeed> CREATOR = new PhotoFeedCreator();

    public final long providerId;
    public final int width;
    public final String credits;
    public final String dateServiceTaken;
    public final String geoLatitude;
    public final String originalExtension;
    public final long dateServiceUpload;
    public final String title;
    public final int height;
    public final String geoLongitude;
    public final String bigUrl;
    public final long highImageId;
    public final int viewCount;

    /**
     * Width, height and view count pass -1 as their getInt fallback, and the longs are read
     * through getLong with no fallback argument.
     */
    public PhotoFeed(JSONObject jsonObject) {
        this.providerId = JsonUtils.getLong(jsonObject, "provider_id");
        this.width = JsonUtils.getInt(jsonObject, "width", -1);
        this.credits = JsonUtils.getString(jsonObject, "credits");
        this.dateServiceTaken = JsonUtils.getString(jsonObject, "date_service_taken");
        // Latitude and longitude stay strings, so no numeric rounding happens here.
        this.geoLatitude = JsonUtils.getString(jsonObject, "geo_lat");
        this.originalExtension = JsonUtils.getString(jsonObject, "o_ext");
        // Unlike the taken date, the upload date is read as a number, and it is stored without the
        // scaling that Feed and VideoFeed apply.
        this.dateServiceUpload = JsonUtils.getLong(jsonObject, "date_service_upload");
        this.title = JsonUtils.getString(jsonObject, "title");
        this.height = JsonUtils.getInt(jsonObject, "height", -1);
        this.geoLongitude = JsonUtils.getString(jsonObject, "geo_lon");
        this.bigUrl = JsonUtils.getString(jsonObject, "burl");
        this.highImageId = JsonUtils.getLong(jsonObject, "himg_id");
        this.viewCount = JsonUtils.getInt(jsonObject, "nbviews", -1);
    }

    public PhotoFeed(Parcel parcel) {
        this.providerId = parcel.readLong();
        this.width = parcel.readInt();
        this.credits = parcel.readString();
        this.dateServiceTaken = parcel.readString();
        this.geoLatitude = parcel.readString();
        this.originalExtension = parcel.readString();
        this.dateServiceUpload = parcel.readLong();
        this.title = parcel.readString();
        this.height = parcel.readInt();
        this.geoLongitude = parcel.readString();
        this.bigUrl = parcel.readString();
        this.highImageId = parcel.readLong();
        this.viewCount = parcel.readInt();
    }

    /**
     * Each write type must match the read at the same position in PhotoFeed(Parcel). A long read
     * back as an int would shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.providerId);
        dest.writeInt(this.width);
        dest.writeString(this.credits);
        dest.writeString(this.dateServiceTaken);
        dest.writeString(this.geoLatitude);
        dest.writeString(this.originalExtension);
        dest.writeLong(this.dateServiceUpload);
        dest.writeString(this.title);
        dest.writeInt(this.height);
        dest.writeString(this.geoLongitude);
        dest.writeString(this.bigUrl);
        dest.writeLong(this.highImageId);
        dest.writeInt(this.viewCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
