package com.galvimex.andpush;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Registers the device for push notifications with GCM and the push server,
 * and checks the server for a newer version of the application.
 * 
 */
public final class PushManager {

	/**
	 * Registers given regid to server.
	 * 
	 * @param context
	 * @param key
	 *            - project key on server
	 * @param registrationId
	 * @param callback
	 * @param sendToServer
	 *            - nothing is done if false
	 */
	public static void registerWithServer(Context context, String key,
			String registrationId, RegistrationCallback callback,
			boolean sendToServer) {
		// When sendToServer is false, nothing happens. Exceptions from starting the task are
		// swallowed.
		if (sendToServer) {
			try {
				// Do register in background:
				new ServerRegistrationTask(context, callback, registrationId,
						key).execute();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Gets app version code
	 */
	public static int getAppVersionCode(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package name is expected to always resolve.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Starts push processing.
	 * 
	 * @param context
	 *            - activity context
	 * @param googleProjectNumber
	 *            - google project number
	 * @param apiKey
	 *            - API key
	 */
	public static void initPush(final Activity context, String googleProjectNumber,
			final String apiKey) {
		try {
			// Check device for Play Services APK.
			boolean checkResult = true;
			int resultCode = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(context);
			if (resultCode != ConnectionResult.SUCCESS) {
				// The resolution dialog is shown at most once: DIALOG_SHOWN is stored after the
				// first showing.
				if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)
						&& !context
								.getSharedPreferences("GCM_PREFS",
										Context.MODE_PRIVATE).getBoolean(
										"DIALOG_SHOWN", false)) {
					GooglePlayServicesUtil.getErrorDialog(resultCode, context,
							9000).show();
					context.getSharedPreferences("GCM_PREFS",
							Context.MODE_PRIVATE).edit()
							.putBoolean("DIALOG_SHOWN", true).commit();
				}
				// Without Play Services there is no GCM work, but the version check below still
				// runs.
				checkResult = false;
			}

			if (checkResult) {
				/*
				 * Use the stored registration id only if it was obtained with
				 * the current app version
				 */
				GoogleCloudMessaging gcm = GoogleCloudMessaging
						.getInstance(context);
				String regId = null;
				String storedRegId = GcmPrefs.getRegistrationId(context);
				if (!TextUtils.isEmpty(storedRegId)) {
					// Default -1 never matches a version code, so an id saved without a version is
					// not reused.
					if (context
							.getSharedPreferences("GCM_PREFS",
									Context.MODE_PRIVATE).getInt(
									"registrationIdVersion", -1) != getAppVersionCode(context)) {
						// Stored id belongs to another app version, mark as
						// not registered:
						context.getSharedPreferences("GCM_PREFS",
								Context.MODE_PRIVATE).edit()
								.putInt("IS_REGISTERED", -1).commit();
					} else {
						regId = storedRegId;
					}
				}
				if (TextUtils.isEmpty(regId)) {
					// A missing or stale id triggers a new GCM registration, which then registers
					// with the server itself.
					new GcmRegisterTask(gcm, context, googleProjectNumber,
							apiKey).execute(null, null, null);
				} else {
					// Register with server:
					boolean sendToServerSuggested = context
							.getSharedPreferences("GCM_PREFS",
									Context.MODE_PRIVATE).getInt(
									"IS_REGISTERED", -1) <= 0;
					if (sendToServerSuggested) {
						PushManager.registerWithServer(context, apiKey, regId,
								null, true);
					}
				}
			}
			// Process version check logic:
			long lastCheck = context.getSharedPreferences("GCM_PREFS",
					Context.MODE_PRIVATE).getLong("lastVersionCheck",
					-1);
			// Check only if time is gone:
			long currentTime = com.foxykeep.datadroid.util.TimeUtils.currentTimeMillis();
			Resources res = context.getResources();
			// Both the enabled flag and the interval come from resources, and the check runs only
			// when both allow it.
			if (res.getBoolean(BoolIds.versionCheckEnabled)
					&& (currentTime - lastCheck) > res
							.getInteger(IntIds.versionCheckIntervalMs)) {
				new VersionCheckTask(apiKey, context).execute();
			}
		} catch (Exception e) {
			// Pass silently
		}
	}

	/**
	 * Entry point to check for update
	 * 
	 * @param activity
	 * @param forcedVersion
	 *            - versions below it get the forced update dialog
	 * @param realVersion
	 *            - latest version
	 * @param url
	 *            - link opened by the update button
	 * @return true if the optional update dialog was shown
	 */
	static boolean checkForUpdate(Activity activity, int forcedVersion,
			int realVersion, String url) {
		boolean result = false;
		try {
			PackageInfo packageInfo = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0);
			// Nothing is shown unless the installed version is below the latest. E.g. installed
			// 10, latest 12: forced 11 gives the forced dialog, forced 10 the optional one.
			if (packageInfo.versionCode < realVersion) {
				if (forcedVersion > packageInfo.versionCode) {
					// show update version:
					showUpdateDialog(activity, true, url);
				} else {
					// Show optional dialog:
					showUpdateDialog(activity, false, url);
					// Only the optional dialog returns true.
					result = true;
				}
			}
		} catch (Exception e) {
			// Pass silently
		}
		return result;
	}

	/**
	 * Activates optional/forced update dialog
	 * 
	 * @param activity
	 * @param isForced
	 * @param url
	 */
	private static void showUpdateDialog(Activity activity, boolean isForced,
			String url) {
		try {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
					.setTitle(StringIds.updateTitle)
					.setPositiveButton(StringIds.updateButton,
							new StoreLinkListener(url, activity))
					.setCancelable(true);
			if (isForced) {
				dialog.setMessage(StringIds.forcedUpdateMessage);
				// The forced dialog has no "later" button; cancelling it goes to
				// UpdateCancelListener.
				dialog.setOnCancelListener(new UpdateCancelListener(activity));
			} else {
				dialog.setMessage(StringIds.optionalUpdateMessage);
				dialog.setNegativeButton(StringIds.laterButton,
						new LaterClickListener());
			}
			dialog.create().show();
		} catch (Exception e) {
			// Pass silent
		}
	}
}
