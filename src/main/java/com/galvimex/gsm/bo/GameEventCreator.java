/*
 * Parcelable creator for GameEvent, used by ConfrontationEvent's createTypedArrayList to rebuild
 * each goal of its events list.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameEventCreator implements Parcelable.Creator<GameEvent> {

    @Override
    public final GameEvent createFromParcel(Parcel in) {
        return new GameEvent(in);
    }

    @Override
    public final GameEvent[] newArray(int size) {
        return new GameEvent[size];
    }
}
