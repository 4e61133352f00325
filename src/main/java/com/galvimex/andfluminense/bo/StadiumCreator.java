/*
 * Supplies Stadium.CREATOR, rebuilding each Stadium through its Parcel constructor and allocating
 * typed arrays of the requested length.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class StadiumCreator implements Parcelable.Creator<Stadium> {

    @Override
    public final Stadium createFromParcel(Parcel in) {
        return new Stadium(in);
    }

    @Override
    public final Stadium[] newArray(int size) {
        return new Stadium[size];
    }
}
