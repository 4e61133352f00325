/*
 * Rebuilds the preview after a filter tap. doInBackground decodes the stored crop file and may
 * filter it, and onPostExecute shows the result in the fragment's image and hides the progress
 * dialog that FilterClickListener opened. It reaches the fragment through the listener's package
 * field.
 */
package com.galvimex.andfluminense.fragment.fotofan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.galvimex.andfluminense.fotofan.FotofanActivityView;
import com.galvimex.andfluminense.fotofan.ImageSaver;
import com.galvimex.andfluminense.phone.FotoFanActivity;

final class FilterApplyTask extends AsyncTask<Object, Object, Object> {

	private final FilterClickListener clickListener;
	private final boolean saveToInstaCam;
	private final int filterStyle;

	FilterApplyTask(final FilterClickListener clickListener, final boolean saveToInstaCam, final int filterStyle) {
		super();
		this.clickListener = clickListener;
		this.saveToInstaCam = saveToInstaCam;
		this.filterStyle = filterStyle;
	}

	@Override
	protected final Object doInBackground(final Object[] args) {
		// The file path comes from the activity's image name with the "CROP" tag; decodeFile
		// returns null if the file is missing or cannot be decoded.
		final Bitmap bitmap = BitmapFactory.decodeFile(ImageSaver.getPathForPicture(clickListener.fragment.getActivity(), ((FotofanActivityView) clickListener.fragment.getActivity())
				.getImageName(), "CROP"));

		// The filter runs only for a decoded bitmap whose selection was switched on; otherwise the
		// plain crop is returned, which resets the preview when a filter is deselected.
		if (bitmap != null && saveToInstaCam) {
			((FotofanActivityView) clickListener.fragment.getActivity()).getInstaCamRS().applyFilter(bitmap, filterStyle);
		}

		return bitmap;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		// Runs on the UI thread; a failed decode passes null here, so the image is cleared.
		clickListener.fragment.mImage.setImageBitmap((Bitmap) result);

		// The dialog is hidden only while the fragment is attached and its activity is a
		// FotoFanActivity.
		if (!clickListener.fragment.isDetached() && clickListener.fragment.getActivity() instanceof FotoFanActivity) {
			((FotoFanActivity) clickListener.fragment.getActivity()).hideProgressDialog();
		}
	}
}
