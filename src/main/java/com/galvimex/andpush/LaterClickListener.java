/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.galvimex.andpush;

import android.content.DialogInterface;

final class LaterClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
