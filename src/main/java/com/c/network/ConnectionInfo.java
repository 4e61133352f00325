/*
 * Gathers, once in the constructor, the network type, SIM operator name, OS release, a language
 * code, the creation time as text, the Android ID and the device model. The getters return only
 * those stored values, so a new instance is needed to see later changes.
 */
package com.c.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.galvimex.andpush.util.DeviceInfo;

import java.util.Date;
import java.util.Locale;

/**
 * Network information
 * device informations
 * applications informations
 *
 */
public final class ConnectionInfo {

	private Context context;
	private String  networkType;
	private String  carrierName;
	private String  osVersion;
	private String  language;
	private String  date;
	private String  deviceId;
	private String  deviceModel;
	private String  appId;

	/**
	 * constructor for the connection info
	 * @param context
	 */
	public ConnectionInfo(Context context) {
		this.context = context;

		TelephonyManager telManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		String mobile = "MOBILE";
		String wifi = "WIFI";

		// getActiveNetworkInfo can be null while a network is only connecting; the resulting
		// NullPointerException is caught and gives "na".
		if (connexionStatus(cm)) {
			// traffic cellulaire
			try {
				// Both sides are lowercased, so the type name matches case-insensitively; any
				// other type gives "na".
				if (mobile.toLowerCase().equals(cm.getActiveNetworkInfo().getTypeName().toLowerCase())) {
					this.networkType = "cellnetwork";
				}
				else if (wifi.toLowerCase().equals(cm.getActiveNetworkInfo().getTypeName().toLowerCase())) {
					this.networkType = "wifi";
				}
				else {
					this.networkType = "na";
				}
			} catch (NullPointerException e) {
				Log.i("NXM", "Network exception : " + e);
				this.networkType = "na";
			}

		}
		else {
			this.networkType = "na";
		}

		this.carrierName = telManager.getSimOperatorName();
		// A null or empty operator name falls back to "Android".
		if (this.carrierName == null || this.carrierName.equals("")) {
			this.carrierName = "Android";
		}

		this.osVersion = Build.VERSION.RELEASE;

		// Only a display-language name equal to français, ignoring case, gives fr-FR; every other
		// locale maps to en_En.
		this.language = Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("français") ? "fr-FR" : "en_En";

		// Date text in the default time zone, fixed at construction; getTime returns it.
		this.date = (new Date()).toString();

		this.deviceId = DeviceInfo.getAndroidId(this.context);

		DeviceProfile.init(this.context);
		this.deviceModel = DeviceProfile.getDeviceModel();

	}

	/**
	 * Returns true if we have a connection false other else
	 *
	 */
	private static boolean connexionStatus(ConnectivityManager cm) {
		boolean result = false;
		NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
		if (allNetworkInfo != null) {
			for (int i = 0; i < allNetworkInfo.length; i++) {
				// One network connected or still connecting is enough; a null array or no match
				// gives false.
				if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED || allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTING) {
					return true;
				}
			}
		}
		return result;
	}

	/**
	 * @return the networkType
	 */
	public final String getNetworkType() {
		return networkType;
	}

	/**
	 * @return the carrierName
	 */
	public final String getCarrierName() {
		return carrierName;
	}

	/**
	 * @return the osVersion
	 */
	public final String getOsVersion() {
		return osVersion;
	}

	/**
	 * @return the language
	 */
	public final String getLanguage() {
		return language;
	}

	/**
	 * @return the date
	 */
	public final String getTime() {
		return date;
	}

	/**
	 * @return the deviceModel
	 */
	public final String getDeviceModel() {
		return deviceModel;
	}

	/**
	 * @return the deviceId
	 */
	public final String getDeviceId() {
		return deviceId;
	}

	/**
	 * @return the appId
	 */
	public final String getAppId() {
		return appId;
	}

}
