/*
 * Adds row reuse to DataListAdapter for a single history row layout. getView creates and tags a
 * HistoryHolder only for fresh rows, then passes view, holder and item to the subclass's bindView.
 * Because rows are recycled, bindView must set every field.
 */
package com.galvimex.andfluminense.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;

public abstract class HistoryAdapter<T> extends DataListAdapter<T>
{
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        final View v;
        final HistoryHolder holder;
        if (convertView == null)
        {
            // Inflated without a parent, so the layout parameters on the root of history_list_item
            // are not applied.
            v = View.inflate(parent.getContext(), R.layout.history_list_item, null);
            holder = new HistoryHolder(v);
            v.setTag(holder);
        }
        else
        {
            v = convertView;
            holder = (HistoryHolder)v.getTag();
        }
        bindView(v, holder, getItem(position));
        return v;
    }

    protected abstract void bindView(final View itemView, final HistoryHolder holder, final T item);
}
