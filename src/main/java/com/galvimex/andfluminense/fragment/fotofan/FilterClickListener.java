/*
 * Turns a tap on a filter item into a FilterApplyTask. It opens a progress dialog, toggles the
 * item's selection and passes the new state with the item's filterId to the task. The task later
 * hides the dialog.
 */
package com.galvimex.andfluminense.fragment.fotofan;

import android.view.View;
import android.widget.AdapterView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.fotofan.FilteredImage;
import com.galvimex.andfluminense.fotofan.FotofanActivityView;

final class FilterClickListener implements AdapterView.OnItemClickListener {

	final PhotoFilterFragment fragment;

	FilterClickListener(final PhotoFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		final FilteredImage item = (FilteredImage) fragment.mFiltersAdapter.getItem(position);

		if (item != null) {
			final int filterId = item.filterId;

			// Any exception here, such as a failed cast of the activity, is ignored so the filter
			// is still applied.
			try {
				((FotofanActivityView) fragment.getActivity()).displayProgressDialog(R.string.progress_loading);
			} catch (Exception e) {
			}

			// A true result means the item is now selected and the filter should be applied.
			final boolean saveToInstaCam = fragment.mFiltersAdapter.toggleSelection(position);

			new FilterApplyTask(this, saveToInstaCam, filterId).execute();
		}
	}
}
