package com.galvimex.andpush;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Task for registration with GCM.
 * 
 * 
 */
final class GcmRegisterTask extends AsyncTask<String, Void, String> {

	final GoogleCloudMessaging messaging;
	final Context context;
	final String senderId;
	final String key;
	final RegistrationCallback callback;
	final boolean sendToServer;

	/**
	 * Creates object of task for register
	 * 
	 * @param messaging
	 * @param context
	 * @param senderId
	 *            - senderId (project id)
	 * @param key
	 *            - project key on server
	 */
	GcmRegisterTask(GoogleCloudMessaging messaging, Context context,
			String senderId, String key) {
		this.messaging = messaging;
		this.context = context;
		this.senderId = senderId;
		this.key = key;
		// This constructor always sends to the server and never passes a callback.
		this.callback = null;
		this.sendToServer = true;
	}

	@Override
	protected String doInBackground(String... params) {
		return registerWithGcm();
	}

	/**
	 * Register with GCM and save it in preferences.
	 */
	private String registerWithGcm() {
		String token = null;
		try {
			// If no instance is supplied, one is obtained from the context.
			GoogleCloudMessaging gcm = messaging == null ? GoogleCloudMessaging
					.getInstance(context) : messaging;
			// register() blocks on the network, so it runs only in doInBackground.
			token = gcm.register(senderId);

			// Send the token to the push server:
			PushManager.registerWithServer(context, key, token, callback,
					sendToServer);
			// Save regid and current version:
			GcmPrefs.setRegistrationId(context, token);
			// The id and the version are saved together, so initPush reuses the id only while the
			// version is unchanged.
			GcmPrefs.setRegistrationVersion(context,
					PushManager.getAppVersionCode(context));
		} catch (IOException e) {
			// On IOException nothing is saved and null is returned, so the next initPush registers
			// again.
			e.printStackTrace();
		}
		return token;
	}

	/**
	 * Launches in the UI thread after registration complete.
	 */
	@Override
	protected void onPostExecute(String token) {
		// Nothing to do here...
	}
}
