package com.galvimex.andpush.bo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The server's "application" object: the store link (may be empty), the latest version code and
 * the lowest one still allowed.
 */
public class Version implements Parcelable {

	public static final Parcelable.Creator<Version> CREATOR = new VersionCreator();

	public final String url;
	public final int forcedVersion;
	public final int latestVersion;

	public Version(JSONObject application) {
		url = application.optString("url");
		forcedVersion = application.optInt("forced_version");
		latestVersion = application.optInt("latest_version");
	}

	public Version(Parcel in) {
		url = in.readString();
		forcedVersion = in.readInt();
		latestVersion = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeInt(forcedVersion);
		dest.writeInt(latestVersion);
	}
}
