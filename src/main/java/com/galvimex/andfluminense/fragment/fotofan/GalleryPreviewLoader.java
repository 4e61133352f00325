/*
 * Reads the saved image path from the "PREFS" preferences on a worker thread and decodes a reduced
 * copy. The bitmap is then posted to the gallery button, where GalleryPreviewSetter applies it.
 */
package com.galvimex.andfluminense.fragment.fotofan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

final class GalleryPreviewLoader implements Runnable {

	final PhotoHomeStandardFragment fragment;

	GalleryPreviewLoader(final PhotoHomeStandardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		final String path = fragment.getActivity().getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("image", null);

		// With no saved path, or an empty one, nothing is decoded and the button is left
		// unchanged.
		if (!TextUtils.isEmpty(path)) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 divides width and height by four, so a 4000x3000 file decodes to
			// 1000x750.
			options.inSampleSize = 4;
			final Bitmap bitmap = BitmapFactory.decodeFile(path, options);

			// Posting runs the setter on the UI thread, since views must not be touched from this
			// thread.
			fragment.mButtonGallery.post(new GalleryPreviewSetter(this, bitmap));
		}
	}
}
