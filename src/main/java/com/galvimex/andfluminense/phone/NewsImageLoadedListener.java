/*
 * Clears a news row's placeholder background once its image loads successfully, leaving the
 * placeholder in place when loading fails.
 */
package com.galvimex.andfluminense.phone;

import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.asyncimageview.OnImageLoadedListener;

final class NewsImageLoadedListener implements OnImageLoadedListener {

    private final NewsDateSectionAdapter adapter;
    private final NewsViewHolder holder;

    NewsImageLoadedListener(final NewsDateSectionAdapter pAdapter, final NewsViewHolder pHolder) {
        adapter = pAdapter;
        holder = pHolder;
    }

    @Override
    public final void onImageLoaded(final AsyncImageView pView, final String pUrl,
            final boolean pResult) {
        if (pResult) {
            // Targets the image in the holder captured when the row was bound, not the pView
            // argument.
            holder.image.setBackgroundDrawable(null);
        }
    }
}
