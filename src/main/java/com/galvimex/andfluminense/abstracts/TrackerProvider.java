/*
 * Supplies a Google Analytics Tracker looked up by name.
 */
package com.galvimex.andfluminense.abstracts;

import com.google.android.gms.analytics.Tracker;

public interface TrackerProvider {
	Tracker getTracker(String name);
}
