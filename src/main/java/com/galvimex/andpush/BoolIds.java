package com.galvimex.andpush;

/**
 * Identifiers for Boolean configuration
 * 
 */
public final class BoolIds {

	/**
	 * Boolean resource; when true the device is not registered on the push
	 * server.
	 */
	public static final int serverRegistrationDisabled = 2131230745;

	/**
	 * Determines if version check enabled.
	 */
	public static final int versionCheckEnabled = 2131230742;
}
