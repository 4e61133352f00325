/*
 * Rebuilds TeamSeason objects from a Parcel through TeamSeason's Parcel constructor, and makes
 * TeamSeason arrays of the requested size.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class TeamSeasonCreator implements Parcelable.Creator<TeamSeason> {

    @Override
    public final TeamSeason createFromParcel(Parcel in) {
        return new TeamSeason(in);
    }

    @Override
    public final TeamSeason[] newArray(int size) {
        return new TeamSeason[size];
    }
}
