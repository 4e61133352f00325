/*
 * Flattens sections into adapter positions: each section is one title row followed by its items,
 * plus one trailing loading row while a page is being fetched. View type 0 is a title, 1 is the
 * loading row, and item types come from getSubViewType. getView calls loadMore when it renders one
 * of the last ten positions and more items exist, and setSections clears the loading state when
 * the next page arrives. Position lookups walk the sections from the start on each call.
 */
package com.galvimex.andfluminense.abstracts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvimex.utils.sections.ListSectionCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionedAdapter<T, S> extends BaseAdapter implements ListSectionCallback {

    private List<Section<T, S>> sections;
    private LoadMoreListener loadMoreListener;
    /**
     * True from a loadMore trigger until the next setSections; while true, getCount includes the
     * loading row.
     */
    private boolean mIsLoading;
    
    public SectionedAdapter(LoadMoreListener listener) {
        sections = new ArrayList<Section<T, S>>();
        loadMoreListener = listener;
    }
    
    public final void setSections(List<Section<T, S>> newSections) {
    	mIsLoading = false;
        sections.clear();
        // Replaces all sections rather than appending, so the caller passes everything loaded so
        // far.
        sections.addAll(newSections);
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        // Example: sections with 2 and 3 items give 3 + 4 = 7 rows, or 8 while loading.
        int count = 0;
        for (Section<T, S> section : sections) {
            count += section.size();
        }
        if (mIsLoading) {
        	count += 1;
        }
        return count;
    }
    
    @Override
    public Object getItem(int position) {
    	// The loading row carries no data, so it returns null.
    	if (mIsLoading && position == getCount() - 1) {
    		return null;
    	} else {
	        int sectionIndex = getSectionIndex(position);
	        position = getPositionInSection(position);
	        Section<T, S> section = sections.get(sectionIndex);
	        // Inner position 0 is the section title; item k sits at inner position k + 1.
	        if (position == 0) {
	            return section.getTitle();
	        } else {
	            return section.getItem(position - 1);
	        }
    	}
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    public abstract View getLoadingView(ViewGroup parent);
    
    public abstract View getSectionView(int position, View convertView, ViewGroup parent);
    
    public abstract View getItemView(int listIndex, int innerIndex, int type, View convertView, ViewGroup parent);
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	// Example: with a count of 30, positions 21 and above trigger, since 21 + 10 > 30. The
    	// mIsLoading check allows only one request at a time.
    	if (loadMoreListener != null && position + 10 > getCount()) { // last 10
			if (loadMoreListener.hasMoreItems() && !mIsLoading) {
				mIsLoading = true;
				loadMoreListener.loadMore();
				// Refreshes the view so the new loading row appears at the end.
				notifyDataSetChanged();
			}
    	}
    	final View result;
        final int type = getItemViewType(position);
        if (type == 1) {
			result = getLoadingView(parent);
        } else {
        	final int listIndex = getSectionIndex(position);
        	final int innerIndex = getPositionInSection(position);
        	if (type == 0) {
        		result = getSectionView(listIndex, convertView, parent);
        	} else {
        		// Subtracting 1 skips the title row, so getItemView gets a zero-based item index.
        		result = getItemView(listIndex, innerIndex - 1, type, convertView, parent);
        	}
        }
        return result;
    }

    @Override
    public final int getItemViewType(int position) {
    	final int result;
        if (mIsLoading && position == getCount() - 1) {
          result =  1;
        } else {
        	final int listIndex = getSectionIndex(position);
        	final int innerIndex = getPositionInSection(position);
        	if (innerIndex == 0) {
        		result = 0;
        	} else {
        		// Item indexes here are zero-based, excluding the title.
        		result = getSubViewType(listIndex, innerIndex - 1);
        	}
        }
        return result;
    }

    protected int getSubViewType(int listIndex, int innerIndex) {
		return 2;
	}

	@Override
    public int getViewTypeCount() {
        // With the default special count of 1 this returns 3: title, loading and item type 2. A
        // subclass that returns more item types must raise getSpecialViewTypeCount, because
        // Android requires view types from 0 to count minus 1.
        return getSpecialViewTypeCount() + 2;
    }
    
    protected int getSpecialViewTypeCount() {
		return 1;
	}

	@Override
    public final boolean isSection(int position) {
        return getItemViewType(position) == 0;
    }
    
    @Override
    public final int getSectionCount() {
        return sections.size();
    }
    
    public final Section<T, S> getSection(int position) {
        return sections.get(position);
    }
    
    private int getSectionIndex(int position) {
        int sectionIndex = 0;
        // Trace with sizes 3 and 4 at position 5: 5 >= 3 leaves 2, and 2 < 4 stops the walk, so
        // the result is section 1. A position past every section makes sections.get throw
        // IndexOutOfBoundsException.
        while (position >= sections.get(sectionIndex).size()) {
            position -= sections.get(sectionIndex).size();
            sectionIndex++;
        }
        return sectionIndex;
    }
    
    /**
     * Same walk as getSectionIndex, but returns what is left of the position; in the trace above
     * that is 2, the second item.
     */
    private int getPositionInSection(int position) {
        int sectionIndex = 0;
        while (position >= sections.get(sectionIndex).size()) {
            position -= sections.get(sectionIndex).size();
            sectionIndex++;
        }
        return position;
    }

	/**
	 * Clears all rows and asks the listener for the first page; unlike getView, this calls
	 * loadMoreListener without a null check.
	 */
	public final void reset() {
		sections.clear();
		loadMoreListener.loadMore();
		notifyDataSetChanged();
	}
}
