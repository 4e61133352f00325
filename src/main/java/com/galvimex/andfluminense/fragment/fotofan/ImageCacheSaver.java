package com.galvimex.andfluminense.fragment.fotofan;

import android.graphics.Bitmap;
import android.os.Message;

import com.galvimex.andfluminense.fotofan.FotofanActivityView;
import com.galvimex.andfluminense.fotofan.ImageSaver;

/**
 * Runnable that saves the on-screen filtered image and hands the saved path to the fragment's
 * handler.
 */
final class ImageCacheSaver implements Runnable {

	private final PhotoFilterFragment fragment;

	ImageCacheSaver(final PhotoFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// The drawing cache must be enabled first, or getDrawingCache has nothing to return.
		fragment.mImage.setDrawingCacheEnabled(true);

		final Bitmap bitmap = fragment.mImage.getDrawingCache();

		final String path = ImageSaver.saveFilterImage(bitmap, fragment.getActivity(), ((FotofanActivityView) fragment.getActivity()).getImageName());

		final Message message = Message.obtain();

		message.what = 5;
		// Same what code 5 as BitmapSaver, so the handler treats both saves alike; it receives
		// only the path, never the bitmap.
		message.obj = path;

		fragment.mHandler.sendMessage(message);

		// The cache belongs to the view, which draws from it: turning it off last, once the
		// bitmap is saved, lets the view drop it rather than keep a recycled one.
		fragment.mImage.setDrawingCacheEnabled(false);
	}
}
