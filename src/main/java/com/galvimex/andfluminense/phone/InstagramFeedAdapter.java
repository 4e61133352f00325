/*
 * Feeds a RecyclerView of Instagram items. setFeeds copies a list in, and each bound row view
 * carries its feed as a tag. One shared click listener turns taps into calls on feedClickListener.
 */
package com.galvimex.andfluminense.phone;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.netcoinstagramlib.bo.InstagramFeed;

import java.util.ArrayList;
import java.util.List;

final class InstagramFeedAdapter extends RecyclerView.Adapter<InstagramFeedViewHolder> {
    private List<InstagramFeed> feeds = new ArrayList<>();
    /**
     * One instance serves every row, so it needs no position: it reads the feed from the tag that
     * onBindViewHolder sets.
     */
    private View.OnClickListener itemClickListener = new InstagramFeedItemClickListener(this);
    /**
     * Package-visible so InstagramFeedItemClickListener can read it; while it is null, taps do
     * nothing.
     */
    InstagramFeedClickListener feedClickListener;

    @Override
    public final void onBindViewHolder(InstagramFeedViewHolder holder, int position) {
        // The tag is set on each bind because recycled views would otherwise still carry the
        // previous row's feed.
        holder.feedView.setTag(feeds.get(position));
        holder.feedView.setInstagramFeed(feeds.get(position));
    }

    @Override
    public final InstagramFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_instagram, parent, false);
        InstagramFeedViewHolder viewHolder = new InstagramFeedViewHolder(view);
        // the click listener reads the feed from the view's tag
        viewHolder.feedView.setOnClickListener(itemClickListener);
        return viewHolder;
    }

    public final void setFeeds(List<InstagramFeed> items) {
        // A null list leaves the adapter empty instead of failing.
        feeds.clear();
        if (items != null) {
            feeds.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return feeds.size();
    }

    public final void setFeedClickListener(InstagramFeedClickListener feedClickListener) {
        this.feedClickListener = feedClickListener;
    }
}
