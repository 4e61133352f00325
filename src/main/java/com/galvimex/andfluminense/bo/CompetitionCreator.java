/*
 * Supplies Competition.CREATOR, rebuilding each Competition through its Parcel constructor and
 * allocating typed arrays of the requested size.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class CompetitionCreator implements Parcelable.Creator<Competition> {

    @Override
    public final Competition createFromParcel(Parcel in) {
        return new Competition(in);
    }

    @Override
    public final Competition[] newArray(int size) {
        return new Competition[size];
    }
}
