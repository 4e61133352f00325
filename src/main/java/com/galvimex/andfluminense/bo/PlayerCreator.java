/*
 * Supplies Player.CREATOR, rebuilding each Player through its Parcel constructor and allocating
 * typed arrays on request.
 */
package com.galvimex.andfluminense.bo;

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
