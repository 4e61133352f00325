/*
 * Turns banner descriptions held as JSON text into Banniere and BanniereDynamique objects, and
 * stores such text in the private preferences file "share". putPreference writes a value;
 * getBanner and getDynamicBanner read the keys "share" and "share_html" from that file and pass
 * them to parseBanner and parseDynamicBanner, which also accept JSON from other sources. Both
 * parsers return null when the text is empty, malformed or missing a required key.
 */
package com.c.cache;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.garlelio.Log;
import com.garlelio.beans.Banniere;
import com.garlelio.beans.BanniereDynamique;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class BannerParser
 *
 */
public final class BannerParser {

	private static BannerParser instance;

	/**
	 * to get instance of the class
	 *
	 */
	public static BannerParser getInstance() {
		if (instance == null) {
			instance = new BannerParser();
		}
		return instance;
	}

	/**
	 * Method to know if the date of the system is after one day to the date passed as parameter
	 *
	 */
	public static boolean isOlderThanOneDay(String date) {

		Date current_date = new Date();
		Calendar d = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		// Expects year-month-day, optionally followed by a space and more text, which is ignored;
		// fewer than three dash parts or non-numeric fields throw instead of returning false.
		String[] dd = date.split("-");
		String[] dd2 = dd[2].split(" ");
		// Months in Calendar count from zero, hence the minus one; the time of day is not reset,
		// so d keeps the clock time at which it was obtained.
		d.set(Integer.parseInt(dd[0]), Integer.parseInt(dd[1]) - 1, Integer.parseInt(dd2[0]));
		c.setTime(current_date);
		long diff = c.getTime().getTime() - d.getTime().getTime();

		// Whole elapsed days, truncated, plus one: a date of today gives crit 1 and false, one
		// three days back gives crit 4 and true, and a future date gives at most 1, so false.
		int crit = (int) (diff / (24 * 60 * 60 * 1000)) + 1;

		Log.e("NXM", " Days = " + crit + "  -  crit = " + crit);
		if (crit > 1) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * method to put something in preference
	 *
	 */
	public static void putPreference(Activity activity, String key, String value) {
		// All methods here use this one file, so keys share a namespace; commit writes before
		// returning.
		SharedPreferences sp = activity.getSharedPreferences("share", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString(key, value);
		et.commit();
	}

	/**
	 * method to get something from preference
	 *
	 */
	private static String getPreference(Activity activity, String key) {
		SharedPreferences sp = activity.getSharedPreferences("share", Context.MODE_PRIVATE);
		// An absent key gives an empty string, which the parsers reject as JSON, so nothing stored
		// ends as a null banner.
		return sp.getString(key, "");
	}

	/**
	 * to get Banniere object from the preferences
	 *
	 */
	public static Banniere getBanner(Activity activity) {
		return parseBanner(BannerParser.getPreference(activity,"share"), new Banniere());
	}

	/**
	 * to fill the given Banniere from a banner in JSON (the cached one or an ad server answer)
	 *
	 */
	public static Banniere parseBanner(String preference, Banniere banner) {
		BannerParser.getInstance();
		JSONObject json;
		Log.w("NXM", "getBannier : " + preference);
		try {
			// If code, type, alid, banner, action, clic or expire is missing or mistyped, parsing
			// stops and null is returned, though the passed object may keep fields already set.
			json = new JSONObject(preference);
			banner.setCode(Integer.parseInt(json.getInt("code") + ""));
			banner.setType(json.getString("type"));
			banner.setAlid(json.getInt("alid"));
			banner.setBanner(json.getString("banner").replace("\\", ""));
			banner.setAction(json.getString("action"));
			banner.setClic(json.getString("clic").replace("\\", ""));
			banner.setExpire(json.getString("expire"));

			// Optional keys change the object only when present; a maintain_banner that is neither
			// boolean nor "true"/"false" text still throws and nulls the result.
			if (json.has("maintain_banner")) {
				banner.setMnt(json.getBoolean("maintain_banner"));
			}
			if (json.has("confirm_url")) {
				banner.setConfirmUrl(json.getString("confirm_url"));
			}
			if (json.has("bannerhd")) {
				banner.setHdBanner(json.getString("bannerhd"));
			}
			if (json.has("banner_landscape")) {
				banner.setLandscapeBanner(json.getString("banner_landscape"));
			}
			if (json.has("bannerhd_landscape")) {
				banner.setHdLandscapeBanner(json.getString("bannerhd_landscape"));
			}
			if (json.has("clicinapp")) {
				banner.setClicInApp(json.getString("clicinapp"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			banner = null;
		}

		return banner;
	}

	/**
	 * To get BanniereDynamique object from the preferences
	 *
	 */
	public static BanniereDynamique getDynamicBanner(Activity activity) {
		return parseDynamicBanner(BannerParser.getPreference(activity,"share_html"));
	}

	/**
	 * To get BanniereDynamique object from a banner in JSON
	 *
	 */
	public static BanniereDynamique parseDynamicBanner(String preference) {
		BannerParser.getInstance();
		JSONObject json;
		BanniereDynamique bdy = null;
		try {
			// Unlike parseBanner, a fresh object is built here and only code, type, alid, banner
			// and action are required.
			json = new JSONObject(preference);
			bdy = new BanniereDynamique();
			bdy.setCode(Integer.parseInt(json.getInt("code") + ""));
			bdy.setType(json.getString("type"));
			bdy.setAlid(json.getInt("alid"));
			// Backslashes are stripped from banner, clic, bannerdyn, dynamic_html and clicdyn,
			// never from the HD, landscape, confirm or in-app values.
			bdy.setBanner(json.getString("banner").replace("\\", ""));
			if (json.has("id_format")) {
				bdy.setIdFormat(json.getString("id_format"));
			}
			bdy.setAction(json.getString("action"));

			if (json.has("clic")) {
				bdy.setClic(json.getString("clic").replace("\\", ""));
			}
			if (json.has("expire")) {
				bdy.setExpire(json.getString("expire"));
			}
			if (json.has("bannerdyn")) {
				bdy.setBannerdyn(json.getString("bannerdyn").replace("\\", ""));
			}
			if (json.has("text")) {
				bdy.setText(json.getString("text"));
			}
			if (json.has("dynamic_html")) {
				bdy.setDynamic_html(json.getString("dynamic_html").replace("\\", ""));
			}
			if (json.has("timer")) {
				bdy.setTimer(json.getString("timer"));
			}
			if (json.has("timerdelay")) {
				bdy.setTimerdelay(json.getString("timerdelay"));
			}
			if (json.has("clicdyn")) {
				bdy.setClicdyn(json.getString("clicdyn").replace("\\", ""));
			}
			if (json.has("auto_load")) {
				bdy.setAuto_load(json.getString("auto_load"));
			}
			if (json.has("maintain_banner")) {
				bdy.setMnt(json.getBoolean("maintain_banner"));
			}
			if (json.has("confirm_url")) {
				bdy.setConfirmUrl(json.getString("confirm_url"));
			}
			if (json.has("bannerhd")) {
				bdy.setHdBanner(json.getString("bannerhd"));
			}
			if (json.has("banner_landscape")) {
				bdy.setLandscapeBanner(json.getString("banner_landscape"));
			}
			if (json.has("bannerhd_landscape")) {
				bdy.setHdLandscapeBanner(json.getString("bannerhd_landscape"));
			}
			if (json.has("clicinapp")) {
				bdy.setClicInApp(json.getString("clicinapp"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.v("NXM", e.getMessage());
			bdy = null;
		}
		return bdy;
	}
}
