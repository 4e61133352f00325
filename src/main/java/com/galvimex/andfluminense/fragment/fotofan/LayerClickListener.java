/*
 * Handles taps in the layer list. Each selected item's Integer is added to the image as a layer,
 * and deselecting removes that same value, so several layers can be on at once.
 */
package com.galvimex.andfluminense.fragment.fotofan;

import android.view.View;
import android.widget.AdapterView;

final class LayerClickListener implements AdapterView.OnItemClickListener {

	private final PhotoFilterFragment fragment;

	LayerClickListener(final PhotoFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3) {
		if (fragment.mLayersAdapter.toggleSelection(arg2)) {
			fragment.mImage.addImage((Integer) fragment.mLayersAdapter.getItem(arg2));
		} else {
			fragment.mImage.removeImage((Integer) fragment.mLayersAdapter.getItem(arg2));
		}
	}

}
