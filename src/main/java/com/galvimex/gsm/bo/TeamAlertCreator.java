/*
 * Rebuilds TeamAlert objects from a Parcel through TeamAlert's Parcel constructor, and makes
 * TeamAlert arrays of the requested size.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class TeamAlertCreator implements Parcelable.Creator<TeamAlert> {

    @Override
    public final TeamAlert createFromParcel(Parcel in) {
        return new TeamAlert(in);
    }

    @Override
    public final TeamAlert[] newArray(int size) {
        return new TeamAlert[size];
    }
}
