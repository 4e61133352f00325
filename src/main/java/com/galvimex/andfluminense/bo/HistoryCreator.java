/*
 * Supplies History.CREATOR, building each History through its Parcel constructor and allocating
 * arrays of the requested length.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class HistoryCreator implements Parcelable.Creator<History> {

    @Override
    public final History createFromParcel(Parcel in) {
        return new History(in);
    }

    @Override
    public final History[] newArray(int size) {
        return new History[size];
    }
}
