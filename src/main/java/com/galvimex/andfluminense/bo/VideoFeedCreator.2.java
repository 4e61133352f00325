package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delegates to the VideoFeed parcel constructor, which must read fields in write order.
 */
final class VideoFeedCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new VideoFeed(source);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed VideoFeed array, so callers can cast the result to VideoFeed[].
        return new VideoFeed[size];
    }
}
