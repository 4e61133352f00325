package com.galvimex.andpush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Utility class for manage application preferences to work with GCM.
 * 
 */
public final class GcmPrefs {

	/**
	 * Sets "is registered" flag
	 */
	public static void setRegistered(Context context, boolean isRegistered) {
		SharedPreferences prefs = context.getSharedPreferences(
				"GCM_PREFS", Context.MODE_PRIVATE);
		// Stored as an int, not a boolean. PushManager also writes -1 for a stale id and treats
		// any value of 0 or below as "not registered".
		prefs.edit().putInt("IS_REGISTERED", isRegistered ? 1 : 0)
				.commit();
	}

	/**
	 * Sets registration id
	 */
	public static void setRegistrationId(Context context,
			String registrationId) {
		SharedPreferences prefs = context.getSharedPreferences(
				"GCM_PREFS", Context.MODE_PRIVATE);
		// commit() writes synchronously; the callers shown run from background tasks.
		prefs.edit().putString("registrationId", registrationId).commit();
	}

	/**
	 * Gets registration id, or null if none is stored
	 */
	public static String getRegistrationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"GCM_PREFS", Context.MODE_PRIVATE);
		return prefs.getString("registrationId", null);
	}

	/**
	 * Sets the app version the registration id was obtained with
	 */
	public static void setRegistrationVersion(Context context, int version) {
		SharedPreferences prefs = context.getSharedPreferences(
				"GCM_PREFS", Context.MODE_PRIVATE);
		// initPush compares this with getAppVersionCode and reuses the stored id only if they are
		// equal.
		prefs.edit().putInt("registrationIdVersion", version).commit();
	}

}
