/*
 * Holds the two photo images and the two click-receiving foreground views of a photo grid row,
 * plus the adapter that built it; the row layout must define ids photo1, photo2, foreground1 and
 * foreground2.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;
import android.widget.ImageView;

import com.galvimex.andfluminense.R;

final class PhotoRowViewHolder {
    final PhotosGridAdapter adapter;

    final View foreground1;
    final View foreground2;

    final ImageView photo1;
    final ImageView photo2;

    PhotoRowViewHolder(final PhotosGridAdapter pAdapter, final View pView) {
        adapter = pAdapter;
        photo1 = (ImageView)pView.findViewById(R.id.photo1);
        photo2 = (ImageView)pView.findViewById(R.id.photo2);

        foreground1 = pView.findViewById(R.id.foreground1);
        foreground2 = pView.findViewById(R.id.foreground2);
    }
}
