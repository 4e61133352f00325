/*
 * Supplies MatchStats.CREATOR, rebuilding each MatchStats through its Parcel constructor and
 * allocating typed arrays of the requested size.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class MatchStatsCreator implements Parcelable.Creator<MatchStats> {

    @Override
    public final MatchStats createFromParcel(Parcel in) {
        return new MatchStats(in);
    }

    @Override
    public final MatchStats[] newArray(int size) {
        return new MatchStats[size];
    }
}
