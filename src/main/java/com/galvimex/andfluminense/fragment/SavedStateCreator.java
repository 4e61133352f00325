/*
 * Parcelable creator for SlidingExpandableListFragment.SavedState. It rebuilds a state from a
 * parcel through the two-argument constructor and makes typed arrays of the requested length.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SlidingExpandableListFragment.SavedState(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SlidingExpandableListFragment.SavedState[i];
    }

    SavedStateCreator() {
    }
}
