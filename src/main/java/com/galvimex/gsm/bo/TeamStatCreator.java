/*
 * Rebuilds TeamStat objects from a Parcel through TeamStat's Parcel constructor, and makes
 * TeamStat arrays of the requested size.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class TeamStatCreator implements Parcelable.Creator<TeamStat> {

    @Override
    public final TeamStat createFromParcel(Parcel in) {
        return new TeamStat(in);
    }

    @Override
    public final TeamStat[] newArray(int size) {
        return new TeamStat[size];
    }
}
