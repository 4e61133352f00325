/*
 * Supplies Trophy.Title.CREATOR, which Trophy uses to rebuild each nested Title from a Parcel, and
 * allocates typed arrays.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class TrophyTitleCreator implements Parcelable.Creator<Trophy.Title> {

    @Override
    public final Trophy.Title createFromParcel(Parcel in) {
        return new Trophy.Title(in);
    }

    @Override
    public final Trophy.Title[] newArray(int size) {
        return new Trophy.Title[size];
    }
}
