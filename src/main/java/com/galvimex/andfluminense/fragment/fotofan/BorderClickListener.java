/*
 * Handles taps in the border list. The adapter's toggleSelection result decides the outcome: the
 * tapped item's Integer is added as the image's border, or the current border is removed.
 */
package com.galvimex.andfluminense.fragment.fotofan;

import android.view.View;
import android.widget.AdapterView;

final class BorderClickListener implements AdapterView.OnItemClickListener {

	private final PhotoFilterFragment fragment;

	BorderClickListener(final PhotoFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3) {
		if (fragment.mBordersAdapter.toggleSelection(arg2)) {
			fragment.mImage.addBorder(((Integer) fragment.mBordersAdapter.getItem(arg2)).intValue());
		} else {
			// removeBorder takes no argument, so deselecting clears whatever single border is
			// applied.
			fragment.mImage.removeBorder();
		}
	}

}
