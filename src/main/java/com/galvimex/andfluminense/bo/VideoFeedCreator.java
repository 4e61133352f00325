/*
 * Supplies VideoFeed.CREATOR, rebuilding each VideoFeed through its Parcel constructor and
 * allocating typed arrays of the requested length.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoFeedCreator implements Parcelable.Creator<VideoFeed> {

    @Override
    public final VideoFeed createFromParcel(Parcel in) {
        return new VideoFeed(in);
    }

    @Override
    public final VideoFeed[] newArray(int size) {
        return new VideoFeed[size];
    }
}
