/*
 * Base adapter for a growing result list. Subclasses read two flags: mNoResults becomes true only
 * when loading ends with no items, and mIsExtensible tracks whether more pages may follow.
 */
package com.galvimex.andfluminense.abstracts;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class ResultsAdapter<T> extends BaseAdapter {

	protected List<T> items;
	protected boolean mNoResults;

	private boolean mIsExtensible;

	public final void setNoMoreResults() {
		if (items == null || items.size() == 0) {
			mNoResults = true;
		}
		mIsExtensible = false;
		notifyDataSetChanged();
	}

	public final void reset() {
		mNoResults = false;
		mIsExtensible = true;
		items.clear();
		notifyDataSetChanged();
	}

	public final void addItems(List<T> moreItems) {
		for (T t : moreItems) {
			// Null entries are skipped.
			if (t != null) {
				items.add(t);
			}
		}
		notifyDataSetChanged();
	}

	public final void clear() {
		items.clear();
		notifyDataSetChanged();
	}

}
