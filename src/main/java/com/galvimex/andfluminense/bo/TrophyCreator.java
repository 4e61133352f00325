/*
 * Supplies Trophy.CREATOR, rebuilding each Trophy, with its title list, through the Parcel
 * constructor and allocating typed arrays.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class TrophyCreator implements Parcelable.Creator<Trophy> {

    @Override
    public final Trophy createFromParcel(Parcel in) {
        return new Trophy(in);
    }

    @Override
    public final Trophy[] newArray(int size) {
        return new Trophy[size];
    }
}
