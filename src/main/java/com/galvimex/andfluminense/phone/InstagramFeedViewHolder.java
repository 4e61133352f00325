/*
 * Holds a row's InstagramFeedView, looked up once by R.id.feed so that binding needs no repeated
 * view searches.
 */
package com.galvimex.andfluminense.phone;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.views.InstagramFeedView;

public final class InstagramFeedViewHolder extends RecyclerView.ViewHolder {
    public final InstagramFeedView feedView;

    public InstagramFeedViewHolder(View itemView) {
        super(itemView);
        // The cast fails if the layout's feed view is not an InstagramFeedView.
        feedView = (InstagramFeedView) itemView.findViewById(R.id.feed);
    }
}
