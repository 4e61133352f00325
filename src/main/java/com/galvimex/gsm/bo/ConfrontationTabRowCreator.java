/*
 * Parcelable creator used through CREATOR to rebuild ConfrontationTabRow objects and to size typed
 * arrays during unparcelling.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class ConfrontationTabRowCreator implements Parcelable.Creator<ConfrontationTabRow> {

    @Override
    public final ConfrontationTabRow createFromParcel(Parcel in) {
        return new ConfrontationTabRow(in);
    }

    @Override
    public final ConfrontationTabRow[] newArray(int size) {
        return new ConfrontationTabRow[size];
    }
}
