/*
 * Shows photos two per row in a load-more list: the row count is half the photo count rounded up,
 * and row n shows photos 2n and 2n+1. Each row's foreground views carry their photo's index as a
 * tag, which the shared PhotoItemClickListener reads to open the details screen at that photo.
 * Images load through Picasso with the default news image as placeholder.
 */
package com.galvimex.andfluminense.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.LoadMoreListener;
import com.galvimex.andfluminense.adapters.LoadMoreAdapter;
import com.galvimex.andfluminense.bo.PhotoFeed;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.squareup.picasso.Picasso;

final class PhotosGridAdapter extends LoadMoreAdapter<PhotoFeed> {
    /**
     * One listener instance serves every cell, since the photo index it needs travels in each
     * clicked view's tag.
     */
    private View.OnClickListener clickListener = new PhotoItemClickListener(this);
    final PhotosActivity activity;

    public PhotosGridAdapter(final PhotosActivity pActivity, final LoadMoreListener pListener) {
        super(pListener);
        activity = pActivity;
    }

    @Override
    protected final int getBaseCount() {
        // E.g. 5 photos give (5 + 1) / 2 = 3 rows, the last holding a single photo.
        return (getItems().size() + 1) / 2;
    }

    @Override
    protected final View getContentView(final int pPosition, final View pConvertView,
            final ViewGroup pParent) {
        PhotoRowViewHolder holder;
        View row = pConvertView;
        if (row == null) {
            row = LayoutInflater.from(pParent.getContext()).inflate(R.layout.list_item_photos,
                    pParent, false);
            holder = new PhotoRowViewHolder(this, row);
            row.setTag(holder);
            // Listeners are attached only when the row is inflated; each bind only refreshes the
            // tags they read.
            holder.foreground1.setOnClickListener(clickListener);
            holder.foreground2.setOnClickListener(clickListener);
        } else {
            holder = (PhotoRowViewHolder)row.getTag();
        }

        final PhotoFeed url1 = getItems().get(pPosition * 2);
        // E.g. with 5 photos, row 2 covers index 4 only, since 5 is not greater than 2 * 2 + 1, so
        // its second cell is hidden.
        if (getItems().size() > pPosition * 2 + 1) {
            final PhotoFeed url2 = getItems().get(pPosition * 2 + 1);
            holder.foreground2.setTag(pPosition * 2 + 1);

            Picasso.with(pParent.getContext()).load(TeamImageUrls.getNormalPhotoUrl(url2))
                    .placeholder(R.drawable.default_detail_news_img).into(holder.photo2);
            holder.foreground2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the second cell's space in the row layout.
            holder.foreground2.setVisibility(View.INVISIBLE);
            // A recycled row may still show, or still be loading, an earlier row's second photo.
            Picasso.with(pParent.getContext()).cancelRequest(holder.photo2);
            holder.photo2.setImageDrawable(null);
        }
        // The first cell's tag is set on every bind so a recycled row opens the photo it now
        // shows.
        holder.foreground1.setTag(pPosition * 2);

        Picasso.with(pParent.getContext()).load(TeamImageUrls.getNormalPhotoUrl(url1))
                .placeholder(R.drawable.default_detail_news_img).into(holder.photo1);

        return row;
    }

}
