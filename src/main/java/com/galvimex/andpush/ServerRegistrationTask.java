package com.galvimex.andpush;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.galvimex.andpush.server.RegisterDeviceRequest;

/**
 * Task for registering GCM RegID to backend.
 * 
 */
final class ServerRegistrationTask extends AsyncTask<Boolean, Void, Boolean> {

	final Context context;
	final RegistrationCallback callback;
	final String registrationId;
	final String key;

	/**
	 * Creating new task for registration.
	 */
	ServerRegistrationTask(Context context, RegistrationCallback callback,
			String registrationId, String key) {
		this.context = context;
		this.callback = callback;
		this.registrationId = registrationId;
		this.key = key;
	}

	@Override
	protected Boolean doInBackground(Boolean... params) {
		return doRegistration();
	}

	/**
	 * Registers the device on the push server and stores the result.
	 * 
	 * @return false if there is no context or the request failed with an
	 *         exception
	 */
	private Boolean doRegistration() {
		try {
			if (context == null) {
				return false;
			}

			// When the resource is true, no request is made and the flag is stored as 0.
			if (!context.getResources().getBoolean(
					BoolIds.serverRegistrationDisabled)) {
				Bundle args = new Bundle();
				args.putString("KEY", key);

				RegisterDeviceRequest requestHandler = new RegisterDeviceRequest(
						context);
				Bundle b = requestHandler.execute(args);
				// Success needs a non-null bundle with "result" true. Anything else stores 0, so
				// the next initPush tries again.
				if (b != null && b.getBoolean("result")) {
					GcmPrefs.setRegistered(context, true);
					if (callback != null) {
					}
				} else {
					GcmPrefs.setRegistered(context, false);
				}
			} else {
				GcmPrefs.setRegistered(context, false);
			}
			// true only means no exception was thrown, not that the device was registered.
			return true;
		} catch (Exception e) {
		}
		return false;
	}
}
