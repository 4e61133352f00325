/*
 * Supplies Feed.CREATOR, calling Feed's package-visible Parcel constructor for each item and
 * allocating typed arrays on request.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedCreator implements Parcelable.Creator<Feed> {

    @Override
    public final Feed createFromParcel(Parcel in) {
        return new Feed(in);
    }

    @Override
    public final Feed[] newArray(int size) {
        return new Feed[size];
    }
}
