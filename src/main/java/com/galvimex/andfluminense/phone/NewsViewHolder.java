/*
 * Caches the image, time and title views of a news row so rebinding a recycled row skips
 * findViewById; the row layout must define those ids with matching view types, or the casts fail.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.asyncimageview.AsyncImageView;

final class NewsViewHolder {

    public final AsyncImageView image;
    public final TextView time;
    public final TextView title;

    public NewsViewHolder(final View pView) {
        image = (AsyncImageView)pView.findViewById(R.id.image);
        time = (TextView)pView.findViewById(R.id.time);
        title = (TextView)pView.findViewById(R.id.title);
    }
}
