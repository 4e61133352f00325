/*
 * Runs on the UI thread after GalleryPreviewLoader decodes the preview. It sets the bitmap and a
 * background selector on the fragment's gallery button.
 */
package com.galvimex.andfluminense.fragment.fotofan;

import android.graphics.Bitmap;

import com.galvimex.andfluminense.R;

final class GalleryPreviewSetter implements Runnable {

	private final GalleryPreviewLoader loader;

	private final Bitmap bitmap;

	GalleryPreviewSetter(final GalleryPreviewLoader loader, final Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		// The bitmap may be null if decoding failed; the background is still set.
		loader.fragment.mButtonGallery.setImageBitmap(bitmap);

		loader.fragment.mButtonGallery.setBackgroundResource(R.drawable.selector_fotofan_bg_filter);
	}
}
