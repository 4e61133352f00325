/*
 * Saves a bitmap through ImageSaver.saveCameraImage using the fragment's activity, then hands the
 * returned path to the fragment's handler in a message whose what is 5. Its run method does
 * blocking work and only reaches the UI through that handler.
 */
package com.galvimex.andfluminense.fragment.fotofan;

import android.graphics.Bitmap;
import android.os.Message;

import com.galvimex.andfluminense.fotofan.ImageSaver;

final class BitmapSaver implements Runnable {

	private final PhotoHomeStandardFragment fragment;
	private final Bitmap bitmap;

	BitmapSaver(final PhotoHomeStandardFragment fragment, final Bitmap bitmap) {
		this.fragment = fragment;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		final String path = ImageSaver.saveCameraImage(bitmap, fragment.getActivity());

		final Message message = Message.obtain();

		message.what = 5;
		message.obj = path;

		fragment.mHandler.sendMessage(message);
	}
}
