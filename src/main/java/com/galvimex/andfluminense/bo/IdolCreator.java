/*
 * Supplies Idol.CREATOR, rebuilding each Idol through its Parcel constructor and allocating typed
 * arrays on request.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class IdolCreator implements Parcelable.Creator<Idol> {

    @Override
    public final Idol createFromParcel(Parcel in) {
        return new Idol(in);
    }

    @Override
    public final Idol[] newArray(int size) {
        return new Idol[size];
    }
}
