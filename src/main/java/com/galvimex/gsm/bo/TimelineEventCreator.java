/*
 * Rebuilds TimelineEvent objects from a Parcel through TimelineEvent's Parcel constructor, and
 * makes TimelineEvent arrays of the requested size.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class TimelineEventCreator implements Parcelable.Creator<TimelineEvent> {

    @Override
    public final TimelineEvent createFromParcel(Parcel in) {
        return new TimelineEvent(in);
    }

    @Override
    public final TimelineEvent[] newArray(int size) {
        return new TimelineEvent[size];
    }
}
