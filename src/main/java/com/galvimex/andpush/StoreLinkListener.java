/*
 * Handles the update dialog's button by opening the given link with an ACTION_VIEW intent, then
 * finishing the activity.
 */
package com.galvimex.andpush;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class StoreLinkListener implements DialogInterface.OnClickListener {

	final String href;
	final Activity activity;

	StoreLinkListener(String href, Activity activity) {
		this.href = href;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(href));
			activity.startActivity(intent);
			// Finishing runs only after startActivity succeeds; when nothing can open the link, a
			// toast is shown and the activity stays open.
			activity.finish();
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, StringIds.storeNotFoundMessage,
					Toast.LENGTH_LONG).show();
		}
	}
}
