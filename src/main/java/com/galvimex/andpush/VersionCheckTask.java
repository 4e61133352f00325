package com.galvimex.andpush;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvimex.andpush.bo.Version;
import com.galvimex.andpush.server.VersionRequest;

/**
 * Task to getting current version and comparing it to server values. If user
 * should update application, an update dialog linking to the store is shown.
 * 
 */
final class VersionCheckTask extends AsyncTask<Boolean, Void, Version> {

	final String key;
	final Activity activity;

	/**
	 * Creates new task for checking version
	 * 
	 * @param key
	 * @param activity
	 */
	VersionCheckTask(String key, Activity activity) {
		this.key = key;
		this.activity = activity;
	}

	@Override
	protected Version doInBackground(Boolean... params) {
		Version result;
		// Ask server for recent version:
		Bundle args = new Bundle();
		args.putString("KEY", key);
		// The request runs off the UI thread and uses the activity as its context.
		VersionRequest requestHandler = new VersionRequest(activity);
		Bundle b = requestHandler.execute(args);
		if (b != null) {
			// The bundle is expected to hold a Version under "result". A null bundle or value
			// shows no dialog.
			result = b.getParcelable("result");
		} else {
			result = null;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Version result) {
		super.onPostExecute(result);
		if (result != null) {
			// Used only when the server sends no URL.
			String fallbackUrl = "market://details?id="
					+ activity.getPackageName();
			String url = TextUtils.isEmpty(result.url) ? fallbackUrl : result.url;
			// The check time is stored only when the optional dialog was shown. Otherwise the next
			// initPush checks again.
			if (PushManager.checkForUpdate(activity, result.forcedVersion, result.latestVersion, url)) {
				long currentTime = com.foxykeep.datadroid.util.TimeUtils.currentTimeMillis();
				activity.getSharedPreferences("GCM_PREFS",
						Context.MODE_PRIVATE).edit()
						.putLong("lastVersionCheck", currentTime)
						.commit();
			}
		}
	}
}
