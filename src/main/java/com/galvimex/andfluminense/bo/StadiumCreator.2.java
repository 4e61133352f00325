package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delegates to the Stadium parcel constructor, which must read fields in write order.
 */
final class StadiumCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new Stadium(source);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed Stadium array, so callers can cast the result to Stadium[].
        return new Stadium[size];
    }
}
