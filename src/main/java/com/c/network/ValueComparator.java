package com.c.network;

import java.util.Comparator;

/**
 * Orders keys by their value in the profile's map, highest first
 */
final class ValueComparator implements Comparator<Object> {

	final DeviceProfile profile;

	ValueComparator(DeviceProfile profile) {
		this.profile = profile;
	}

	/**
	 * Higher counts sort first, and both keys must be present in counts or the unboxing throws
	 * NullPointerException.
	 */
	@Override
	public final int compare(Object a, Object b) {

		if (profile.counts.get(a).intValue() < profile.counts.get(b).intValue()) {
			return 1;
		}
		else if (profile.counts.get(a).equals(profile.counts.get(b))) {
			return 0;
		}
		else {
			return -1;
		}
	}
}
