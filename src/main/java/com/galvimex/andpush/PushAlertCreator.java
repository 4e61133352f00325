/*
 * Parcelable creator that rebuilds PushAlert objects through the PushAlert(Parcel) constructor and
 * allocates typed PushAlert arrays.
 */
package com.galvimex.andpush;

import android.os.Parcel;
import android.os.Parcelable;

final class PushAlertCreator implements Parcelable.Creator<PushAlert> {

	@Override
	public final PushAlert createFromParcel(Parcel in) {
		return new PushAlert(in);
	}

	@Override
	public final PushAlert[] newArray(int size) {
		return new PushAlert[size];
	}
}
