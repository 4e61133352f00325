/*
 * Holds the views of one timeline row plus its owning adapter. MatchTimelineAdapter fills the view
 * fields right after inflating the row and reads them back from the view tag on reuse.
 */
package com.galvimex.andfluminense.adapters;

import android.widget.TextView;

import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.utils.EvenRelativeLayout;

final class TimelineViewHolder {

    final MatchTimelineAdapter adapter;
    TextView commentView;
    TextView minuteView;
    TextView typeView;
    AsyncImageView logoView;
    EvenRelativeLayout evenLayout;

    TimelineViewHolder(MatchTimelineAdapter adapter) {
        this.adapter = adapter;
    }
}
