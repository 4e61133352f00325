/*
 * Supplies PhotoFeed.CREATOR, rebuilding each PhotoFeed through its Parcel constructor and
 * allocating typed arrays of the requested length.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoFeedCreator implements Parcelable.Creator<PhotoFeed> {

    @Override
    public final PhotoFeed createFromParcel(Parcel in) {
        return new PhotoFeed(in);
    }

    @Override
    public final PhotoFeed[] newArray(int size) {
        return new PhotoFeed[size];
    }
}
