/*
 * Opens the photo details screen from a grid tap, passing the activity's photo list and the photo
 * index stored in the tapped cell's tag.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

final class PhotoItemClickListener implements View.OnClickListener {

    private final PhotosGridAdapter adapter;

    PhotoItemClickListener(final PhotosGridAdapter pAdapter) {
        adapter = pAdapter;
    }

    @Override
    public final void onClick(final View pView) {
        PhotoDetailsActivity.launch(pView.getContext(), adapter.activity.mPhotos,
                (Integer)pView.getTag());
    }
}
