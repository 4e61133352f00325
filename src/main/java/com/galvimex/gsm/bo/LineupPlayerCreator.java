/*
 * Parcelable creator for LineupPlayer; each player is rebuilt through the Parcel constructor,
 * which parses the position name again.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class LineupPlayerCreator implements Parcelable.Creator<LineupPlayer> {

    @Override
    public final LineupPlayer createFromParcel(Parcel in) {
        return new LineupPlayer(in);
    }

    @Override
    public final LineupPlayer[] newArray(int size) {
        return new LineupPlayer[size];
    }
}
