package com.galvimex.andpush;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Represents extra data to processing push notifications. All values except
 * the full JSON are read from the "aps" object of the packet: { "aps": {
 * "sound": ..., "alert": ..., "xid": ..., "badge": ..., "type": ... } }
 * 
 */
public class PushAlert implements Parcelable {

	/** Sound of the push notification */
	public final String sound;
	/** Message used in system notification alert */
	public final String alert;
	/** The "xid" value of the push */
	public final String xid;
	/** Number badge for push, -1 if the packet has no "aps" */
	public final int badge;
	/** Push notification type */
	public final String type;
	/** Full JSON from push */
	public final String json;

	public PushAlert(JSONObject packet) {
		// When "aps" is missing or not an object, the strings become empty and badge becomes -1.
		JSONObject aps = packet.optJSONObject("aps");
		sound = aps != null ? aps.optString("sound") : "";
		alert = aps != null ? aps.optString("alert") : "";
		xid = aps != null ? aps.optString("xid") : "";
		// If "aps" exists without "badge", optInt gives 0, so -1 only means "aps" is missing.
		badge = aps != null ? aps.optInt("badge") : -1;
		type = aps != null ? aps.optString("type") : "";
		json = packet.toString();
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them.
	 */
	public PushAlert(Parcel in) {
		sound = in.readString();
		alert = in.readString();
		xid = in.readString();
		badge = in.readInt();
		type = in.readString();
		json = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sound);
		dest.writeString(alert);
		dest.writeString(xid);
		dest.writeInt(badge);
		dest.writeString(type);
		dest.writeString(json);
	}

	/**
	 * Parcelable requires a static CREATOR field.
	 */
	public static final Parcelable.Creator<PushAlert> CREATOR = new PushAlertCreator();
}
