package com.galvimex.andpush;

/**
 * Fixed resource ids passed to AlertDialog.Builder and Toast. They must equal the app's generated
 * string ids, since they are literal numbers rather than R references.
 */
public final class StringIds {

	/**
	 * Local ids for strings used in Library.
	 */

	/** Title of the push notification. */
	public final static int notificationTitle = 2131099855;

	/** URL of the version check, formatted with the package name and the language. */
	public final static int versionCheckUrl = 2131099867;

	/** URL of the device registration on the push server. */
	public final static int registerDeviceUrl = 2131099921;

	///////////////////////////////////////////////////////////////////////
	/** ----- DIALOGS RELATED STRINGS ------------- */
	///////////////////////////////////////////////////////////////////////

	/**
	 * Title of update dialog.
	 */
	public final static int updateTitle = 2131099836;

	/**
	 * Positive button of update dialog.
	 */
	public final static int updateButton = 2131099835;

	/**
	 * Message of optional update dialog.
	 */
	public final static int optionalUpdateMessage = 2131099831;

	/**
	 * Negative button for optional update.
	 */
	public final static int laterButton = 2131099832;

	/**
	 * Message shown when no activity can open the store link.
	 */
	public final static int storeNotFoundMessage = 2131099833;

	/**
	 * Message of forced update dialog.
	 */
	public final static int forcedUpdateMessage = 2131099834;
}
