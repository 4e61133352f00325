/*
 * Supplies the rows for a load-more list of InstagramFeed items. LoadMoreAdapter is built with the
 * listener and asks getContentView for each content row, which inflates or reuses a row and points
 * its AsyncImageView at the item's image URL.
 */
package com.galvimex.andfluminense.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.LoadMoreListener;
import com.galvimex.andfluminense.adapters.LoadMoreAdapter;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.netcoinstagramlib.bo.InstagramFeed;

final class InstagramFeedAdapter extends LoadMoreAdapter<InstagramFeed>
{
    public InstagramFeedAdapter(LoadMoreListener listener)
    {
        super(listener);
    }

    @Override
    protected final View getContentView(int position, View convertView, ViewGroup parent)
    {
        // Reuses the recycled row when the list passes one; passing false for attachToRoot leaves
        // attaching the row to the list.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.instagram_list_item, parent,false);
        InstagramFeed item = getItem(position);
        ((AsyncImageView)convertView.findViewById(R.id.image)).setUrl(item.image.url);
        return convertView;
    }

}
