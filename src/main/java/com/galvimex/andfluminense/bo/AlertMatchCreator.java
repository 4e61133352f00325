/*
 * Supplies AlertMatch.CREATOR, rebuilding each AlertMatch through its Parcel constructor and
 * allocating typed arrays of the requested length.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class AlertMatchCreator implements Parcelable.Creator<AlertMatch> {

    @Override
    public final AlertMatch createFromParcel(Parcel in) {
        return new AlertMatch(in);
    }

    @Override
    public final AlertMatch[] newArray(int size) {
        return new AlertMatch[size];
    }
}
