/*
 * Binds videos to list rows showing a thumbnail, the publish day and month, and the title, and
 * supplies the loader row layout for the load-more base adapter. Rows reuse a VideoViewHolder
 * stored in the view tag.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.LoadMoreListener;
import com.galvimex.andfluminense.adapters.LoadMoreAdapter;
import com.galvimex.andfluminense.bo.VideoFeed;
import com.galvimex.andfluminense.helpers.PtLocale;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

final class VideoListAdapter extends LoadMoreAdapter<VideoFeed> {
    /**
     * Context used for every Picasso load, held for the adapter's lifetime.
     */
    Context mContext;

    public VideoListAdapter(final LoadMoreListener pLoadMoreListener, final Context pContext) {
        super(pLoadMoreListener);
        mContext = pContext;
    }

    @Override
    public final View createLoaderView(final ViewGroup pParent) {
        // A fresh loader view is inflated on every call, with no reuse.
        return LayoutInflater.from(pParent.getContext()).inflate(R.layout.list_item_loader,
                pParent, false);
    }

    @Override
    protected final View getContentView(final int pPosition, final View pConvertView,
            final ViewGroup pParent) {
        VideoViewHolder holder = null;
        View view = pConvertView;
        if (view == null) {
            view = LayoutInflater.from(pParent.getContext()).inflate(R.layout.list_item_video,
                    pParent, false);
            holder = new VideoViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (VideoViewHolder)view.getTag();
        }

        final VideoFeed feed = getItem(pPosition);
        // fit() waits until the image view is measured and scales the thumbnail to its size;
        // centerCrop fills the view and trims the overflow.
        Picasso.with(mContext).load(feed.thumbnailUrl).fit().centerCrop()
                .placeholder(R.drawable.default_detail_news_img).into(holder.image);
        // Day and month always use the Portuguese locale, whatever the device setting, so the
        // month shows as a Portuguese abbreviation.
        final SimpleDateFormat day = new SimpleDateFormat("dd", PtLocale.portuguese);
        final SimpleDateFormat month = new SimpleDateFormat("MMM", PtLocale.portuguese);
        // The leading space is part of the shown text, and toUpperCase with no argument
        // upper-cases using the device's default locale.
        holder.dayView.setText(" " + day.format(new Date(feed.publishDate)).toUpperCase());
        holder.monthView.setText(" " + month.format(new Date(feed.publishDate)).toUpperCase());
        holder.title.setText(feed.title);
        return view;
    }
}
