/*
 * Forwards row clicks from InstagramFeedAdapter to its feedClickListener, passing along the feed
 * stored in the clicked view's tag.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

import com.galvimex.netcoinstagramlib.bo.InstagramFeed;

/**
 * Special View.OnClickListener for InstagramFeedViewHolder
 */
final class InstagramFeedItemClickListener implements View.OnClickListener {
    final InstagramFeedAdapter adapter;

    InstagramFeedItemClickListener(InstagramFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set after the rows were created still
        // applies.
        if (adapter.feedClickListener != null) {
            adapter.feedClickListener.onInstagramFeedClick(v, (InstagramFeed) v.getTag());
        }
    }
}
