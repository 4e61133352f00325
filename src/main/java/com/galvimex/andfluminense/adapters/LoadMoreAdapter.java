/*
 * Extends DataListAdapter with paging. While rows near the end are drawn, it asks the
 * LoadMoreListener for the next page and appends one loader row until new items arrive through
 * setItems. mIsLoading is the shared flag: getView sets it when it requests a page, getCount and
 * getItemViewType add and recognise the extra last row while it is set, and setItems clears it.
 * Subclasses draw item rows in getContentView.
 */
package com.galvimex.andfluminense.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.LoadMoreListener;

import java.util.Collection;

public abstract class LoadMoreAdapter<T> extends DataListAdapter<T>
{
    private LoadMoreListener loadMoreListener;
    private boolean mIsLoading;

    public LoadMoreAdapter(LoadMoreListener loadMoreListener)
    {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public final void setItems(Collection<T> items)
    {
        mIsLoading = false;
        super.setItems(items);
    }

    @Override
    public final int getCount()
    {
        return mIsLoading ? getBaseCount() + 1 : getBaseCount();
    }

    protected int getBaseCount()
    {
        return super.getCount();
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        // request the next page once the list gets within 10 rows of its end
        final boolean needUpdate = ((position + 10) > getCount());
        // The flag blocks a second request while one is pending. Only setItems resets it, so the
        // next page must arrive through setItems.
        if (loadMoreListener != null && needUpdate && loadMoreListener.hasMoreItems() && !mIsLoading)
        {
            mIsLoading = true;
            loadMoreListener.loadMore();
            notifyDataSetChanged();
        }
        // The loader row is inflated fresh on each call, and convertView is not reused for it.
        return getItemViewType(position) == 0 ? createLoaderView(parent) : getContentView(position, convertView, parent);
    }

    protected View createLoaderView(ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader, parent, false);
    }

    protected abstract View getContentView(final int position, View convertView, final ViewGroup parent);

    @Override
    public final int getItemViewType(final int position)
    {
        // Only the last row while loading is the loader (type 0); every other row is content.
        return mIsLoading && position == getCount() - 1 ? 0 : 1;
    }

    @Override
    public final int getViewTypeCount()
    {
        return 2;
    }
}
