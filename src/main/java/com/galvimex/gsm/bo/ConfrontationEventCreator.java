/*
 * Parcelable creator for ConfrontationEvent. createFromParcel reads the Match fields and then the
 * typed GameEvent list, in writeToParcel's order.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class ConfrontationEventCreator implements Parcelable.Creator<ConfrontationEvent> {

    @Override
    public final ConfrontationEvent createFromParcel(Parcel in) {
        return new ConfrontationEvent(in);
    }

    @Override
    public final ConfrontationEvent[] newArray(int size) {
        return new ConfrontationEvent[size];
    }
}
