/*
 * Turns one media entry of an Instagram v1 JSON response into a Parcelable object, tolerating
 * missing keys. Absent strings become empty, and absent nested objects give a null image URL, an
 * all-null user, an empty caption, no tags and zero counts. The Parcel constructor reads the
 * fields in the order writeToParcel writes them, with the InstagramUser nested as its own
 * Parcelable.
 */
package com.galvimex.netcoinstagramlib.bo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One Instagram v1 media object: its standard resolution image, author, caption, tags, counts and
 * the viewer's like state.
 */
public class InstagramFeed implements Parcelable {

    public static final Parcelable.Creator<InstagramFeed> CREATOR = new Parcelable.Creator<InstagramFeed>() {
        @Override
        public InstagramFeed createFromParcel(Parcel in) {
            return new InstagramFeed(in);
        }

        @Override
        public InstagramFeed[] newArray(int size) {
            return new InstagramFeed[size];
        }
    };

    public static class Image {
        public String url;
    }

    public final String id;
    public final String link;
    /**
     * Besides the final fields, image.url, the contents of tags and userHasLiked can still change
     * after construction.
     */
    public final Image image = new Image();
    public final InstagramUser user;
    /**
     * Seconds since the epoch, as sent in created_time.
     */
    public final long createdTime;
    public final String caption;
    public final ArrayList<String> tags = new ArrayList<String>();
    public boolean userHasLiked;
    public final int likeCount;
    public final int commentCount;

    public InstagramFeed(JSONObject json) {
        id = json.optString("id");
        link = json.optString("link");
        final JSONObject images = json.optJSONObject("images");
        final JSONObject standard = images == null ? null : images.optJSONObject("standard_resolution");
        // Passing null as the fallback keeps the URL null, not empty, when standard_resolution has
        // no url; a missing images or standard_resolution object also gives null.
        image.url = standard == null ? null : standard.optString("url", null);
        // The user is always created; a missing "user" object yields a user whose fields are all
        // null.
        user = new InstagramUser(json.optJSONObject("user"));
        createdTime = json.optLong("created_time");
        final JSONObject captionObject = json.optJSONObject("caption");
        // A missing or JSON-null caption gives an empty string, and so does a caption object
        // without text, so caption is never null after JSON parsing.
        caption = captionObject == null ? "" : captionObject.optString("text");
        final JSONArray tagArray = json.optJSONArray("tags");
        // The null check inside the loop condition makes an absent "tags" array leave the list
        // empty.
        for (int i = 0; tagArray != null && i < tagArray.length(); i++) {
            tags.add(tagArray.optString(i));
        }
        userHasLiked = json.optBoolean("user_has_liked");
        likeCount = count(json.optJSONObject("likes"));
        commentCount = count(json.optJSONObject("comments"));
    }

    /**
     * Reads the count of a likes or comments object; for example, {"count": 12} gives 12, and a
     * missing object or a missing count gives 0.
     */
    private static int count(JSONObject counter) {
        return counter == null ? 0 : counter.optInt("count");
    }

    InstagramFeed(Parcel in) {
        id = in.readString();
        link = in.readString();
        image.url = in.readString();
        // The InstagramUser class loader is passed so the nested user can be resolved when it is
        // read back.
        user = in.readParcelable(InstagramUser.class.getClassLoader());
        createdTime = in.readLong();
        caption = in.readString();
        // Fills the already created empty tags list rather than replacing it, because the field is
        // final.
        in.readStringList(tags);
        userHasLiked = in.readInt() != 0;
        likeCount = in.readInt();
        commentCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(link);
        dest.writeString(image.url);
        dest.writeParcelable(user, flags);
        dest.writeLong(createdTime);
        dest.writeString(caption);
        dest.writeStringList(tags);
        dest.writeInt(userHasLiked ? 1 : 0);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
