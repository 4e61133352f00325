/*
 * Turns one page of a media list JSON into a list of posts and the next page's URL, and writes
 * both into a Parcel so the page can be passed in a Bundle. writeToParcel writes the posts and
 * then the URL, which is the order the Parcel constructor reads them back.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvimex.netcoinstagramlib.bo.InstagramFeed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of an Instagram v1 media list: the posts of "data" and the URL of the next page
 * (pagination.next_url), null on the last page.
 */
public class InstagramFeeds implements Parcelable {

    public static final Parcelable.Creator<InstagramFeeds> CREATOR = new InstagramFeedsCreator();

    public final ArrayList<InstagramFeed> feeds = new ArrayList<InstagramFeed>();
    public final String nextUrl;

    public InstagramFeeds(JSONObject json) {
        final JSONArray data = json.optJSONArray("data");
        // A missing "data" array leaves the list empty instead of throwing.
        for (int i = 0; data != null && i < data.length(); i++) {
            feeds.add(new InstagramFeed(data.optJSONObject(i)));
        }
        final JSONObject pagination = json.optJSONObject("pagination");
        // No pagination object, or no next_url in it, gives null, which the list screen reads as
        // the last page.
        nextUrl = pagination == null ? null : pagination.optString("next_url", null);
    }

    InstagramFeeds(Parcel in, byte marker) {
        in.readTypedList(feeds, InstagramFeed.CREATOR);
        nextUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(feeds);
        dest.writeString(nextUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
