/*
 * Parcelable creator for Version: each parcel is read back by Version(Parcel) in the order
 * writeToParcel wrote it.
 */
package com.galvimex.andpush.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class VersionCreator implements Parcelable.Creator<Version> {

	@Override
	public final Version createFromParcel(Parcel in) {
		return new Version(in);
	}

	@Override
	public final Version[] newArray(int size) {
		return new Version[size];
	}
}
