package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class TrophyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // Delegates to the Trophy parcel constructor, which must mirror the write order.
        return new Trophy(source);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed Trophy array, so callers can cast the result to Trophy[].
        return new Trophy[size];
    }
}
