/*
 * Rebuilds Ranking objects from a Parcel through Ranking's Parcel constructor, and makes Ranking
 * arrays of the requested size.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class RankingCreator implements Parcelable.Creator<Ranking> {

    @Override
    public final Ranking createFromParcel(Parcel in) {
        return new Ranking(in);
    }

    @Override
    public final Ranking[] newArray(int size) {
        return new Ranking[size];
    }
}
