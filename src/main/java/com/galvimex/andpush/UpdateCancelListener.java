package com.galvimex.andpush;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancelling the forced update dialog leaves the application.
 */
final class UpdateCancelListener implements DialogInterface.OnCancelListener {

	final Activity activity;

	UpdateCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
