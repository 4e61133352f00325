/*
 * Caches a video row's preview image, day, month and title views so recycled rows skip
 * findViewById; the layout must define preview, publication_time_day, publication_time_month and
 * title.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;

final class VideoViewHolder {
    final ImageView image;
    final TextView dayView;
    final TextView monthView;
    final TextView title;

    VideoViewHolder(final View pView) {
        image = (ImageView)pView.findViewById(R.id.preview);
        dayView = (TextView)pView.findViewById(R.id.publication_time_day);
        monthView = (TextView)pView.findViewById(R.id.publication_time_month);
        title = (TextView)pView.findViewById(R.id.title);
    }
}
