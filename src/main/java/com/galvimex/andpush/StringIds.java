package com.galvimex.andpush;

/**
 * Fixed resource ids passed to AlertDialog.Builder and Toast. They must equal the app's generated
 * string ids, since they are literal numbers rather than R references.
 */
public final class StringIds {

	/**
	 * Local ids for strings used in Library.
	 */

	/** Spare string id. */
	public final static int spareStringOne = 2131099855;

	/** Spare string id. */
	public final static int spareStringTwo = 2131099867;

	/** Spare string id. */
	public final static int spareStringThree = 2131099921;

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
