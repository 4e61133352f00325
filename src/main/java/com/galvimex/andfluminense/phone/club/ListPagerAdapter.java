/*
 * Pager adapter backed by its own list of items, where each subclass decides which fragment shows
 * an item. The page count is the list size.
 */
package com.galvimex.andfluminense.phone.club;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPagerAdapter<T extends Parcelable> extends FragmentStatePagerAdapter {

    /**
     * Holds the adapter's own copy of the item references, so later changes to the caller's list
     * do not reach the pager.
     */
    private List<T> pages = new ArrayList<T>();

    public ListPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    public final void setItems(final List<T> items) {
        pages.clear();
        // A null list leaves the adapter empty rather than failing.
        if (items != null) {
            pages.addAll(items);
        }
        // Tells the attached pager that the page count and the pages have changed.
        notifyDataSetChanged();
    }

    protected abstract Fragment createFragment(T character);

    @Override
    public Fragment getItem(final int position) {
        // position must be below getCount(), or ArrayList throws IndexOutOfBoundsException.
        return createFragment(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
