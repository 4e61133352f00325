/*
 * Rebuilds Player objects from a Parcel by passing it to Player's Parcel constructor, and makes
 * Player arrays of the requested size.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayerCreator implements Parcelable.Creator<Player> {

    @Override
    public final Player createFromParcel(Parcel in) {
        return new Player(in);
    }

    @Override
    public final Player[] newArray(int size) {
        return new Player[size];
    }
}
