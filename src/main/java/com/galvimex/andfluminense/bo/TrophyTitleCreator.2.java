package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for the nested Trophy.Title type, which needs its own creator.
 */
final class TrophyTitleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new Trophy.Title(source);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed Trophy.Title array, so callers can cast the result to Trophy.Title[].
        return new Trophy.Title[size];
    }
}
