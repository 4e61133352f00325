/*
 * Base for list adapters backed by one list owned by the adapter. setItems replaces the list's
 * contents and notifies the list; count, item lookup and ids all read it, and getView is left to
 * subclasses. Item ids equal positions, so they change when items shift.
 */
package com.galvimex.andfluminense.adapters;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DataListAdapter<T> extends BaseAdapter
{
    private List<T> items = new ArrayList<T>();

    /**
     * set new data
     *
     * @param items new items, may be null
     */
    public void setItems(final Collection<T> items)
    {
        this.items.clear();
        if (items != null)
        {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns data list
     *
     * @return data list
     */
    public final List<T> getItems()
    {
        // Returns the live internal list, not a copy. Changes made through it reach the screen
        // only once something calls notifyDataSetChanged.
        return items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public T getItem(final int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position)
    {
        return position;
    }

}
