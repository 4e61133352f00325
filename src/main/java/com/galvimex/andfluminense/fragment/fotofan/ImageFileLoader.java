/*
 * Loads an image file on a worker thread for the home fragment. A missing file leads to a
 * LoadErrorNotifier on the UI thread. Otherwise the decoded bitmap goes to the fragment's handler
 * in a message whose what is 4.
 */
package com.galvimex.andfluminense.fragment.fotofan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.File;

final class ImageFileLoader implements Runnable {

	final PhotoHomeStandardFragment fragment;
	private final String path;

	ImageFileLoader(final PhotoHomeStandardFragment fragment, final String path) {
		this.fragment = fragment;
		this.path = path;
	}

	@Override
	public final void run() {
		final File file = new File(path);

		if (!file.exists()) {
			fragment.getActivity().runOnUiThread(new LoadErrorNotifier(this));
		} else {
			Message message;

			final Bitmap finalBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

			message = Message.obtain();

			// decodeFile returns null for an unreadable file, so the handler can receive a null
			// obj.
			message.obj = finalBitmap;
			message.what = 4;

			fragment.mHandler.sendMessage(message);
		}
	}
}
