package com.galvimex.andpush;

/**
 * Integer configuration ids.
 * 
 * 
 */
public final class IntIds {

	/**
	 * How often we should ask server for recent version.
	 */
	public static final int versionCheckIntervalMs = 2131427333;
}
