/*
 * Rebuilds InstagramFeeds from a Parcel by calling its two-argument constructor with the Parcel
 * and a byte 0, and allocates typed arrays.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class InstagramFeedsCreator implements Parcelable.Creator<InstagramFeeds> {

    @Override
    public final InstagramFeeds createFromParcel(Parcel in) {
        return new InstagramFeeds(in, (byte) 0);
    }

    @Override
    public final InstagramFeeds[] newArray(int size) {
        return new InstagramFeeds[size];
    }
}
