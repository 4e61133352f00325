/*
 * Parcelable creator that rebuilds Match objects through Match(Parcel) and allocates Match arrays
 * for typed parcel lists.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class MatchCreator implements Parcelable.Creator<Match> {

    @Override
    public final Match createFromParcel(Parcel in) {
        return new Match(in);
    }

    @Override
    public final Match[] newArray(int size) {
        return new Match[size];
    }
}
