/*
 * Shows filter previews, each a FilteredImage whose bitmap is drawn, and marks the single selected
 * one with the activated overlay. Position 0 serves as the default: it is marked from the start
 * and again whenever the current choice is toggled off.
 */
package com.galvimex.andfluminense.adapters.images;

import android.view.View;
import android.widget.ImageView;

import com.foxykeep.datadroid.adapter.ArrayListAdapter;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.fotofan.FilteredImage;

import java.util.ArrayList;

public final class FilterAdapter extends ArrayListAdapter {
    /**
     * Defaults to 0, so the first item is marked before any toggle.
     */
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.item_filter;
    }

    @Override
    public View bindView(int position, View view, Object object) {
        final ImageView image = (ImageView) view.findViewById(R.id.image);
        image.setImageBitmap(((FilteredImage) object).bitmap);

        final View toggle = view.findViewById(R.id.activated);
        toggle.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);

        return view;
    }

    public FilterAdapter(ArrayList objects) {
        super(objects);
    }

    /**
     * Returns true when the position changes, and toggling the current position falls back to 0.
     * For example, toggle(3) returns true with 3 marked, and toggle(3) again returns false with 0
     * marked. toggle(0) while 0 is marked returns false and stays at 0.
     */
    public boolean toggleSelection(int position) {
        boolean selected = false;
        if (selectedPosition != position) {
            selectedPosition = position;
            selected = true;
        } else {
            selectedPosition = 0;
        }
        notifyDataSetChanged();
        return selected;
    }
}
