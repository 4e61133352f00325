/*
 * Holds the icon and text views cached on each menu row's tag by SlidingMenuAdapter, so recycled
 * rows skip findViewById.
 */
package com.galvimex.andfluminense.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class SlidingMenuViewHolder {
    final SlidingMenuAdapter adapter;
    ImageView image;
    TextView title;

    SlidingMenuViewHolder(SlidingMenuAdapter slidingmenuadapter) {
        adapter = slidingmenuadapter;
    }
}
