/*
 * Reports a failed image load on the UI thread for ImageFileLoader. It hides the activity's
 * progress dialog, which requires a FotofanActivityView, and shows a short error toast.
 */
package com.galvimex.andfluminense.fragment.fotofan;

import android.widget.Toast;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.fotofan.FotofanActivityView;

final class LoadErrorNotifier implements Runnable {

	private final ImageFileLoader loader;

	LoadErrorNotifier(ImageFileLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		((FotofanActivityView) loader.fragment.getActivity()).hideProgressDialog();

		// The toast uses the fragment's current activity as its context.
		Toast.makeText(loader.fragment.getActivity(), R.string.fotofan_error, Toast.LENGTH_SHORT).show();
	}
}
