/*
 * Shows drawable resources, each item an Integer resource id, and marks at most one of them as
 * selected with the activated overlay. toggleSelection flips the selection and refreshes all bound
 * views.
 */
package com.galvimex.andfluminense.adapters.images;

import android.view.View;
import android.widget.ImageView;

import com.foxykeep.datadroid.adapter.ArrayListAdapter;
import com.galvimex.andfluminense.R;

import java.util.ArrayList;

public final class DrawableAdapter extends ArrayListAdapter {
    /**
     * -1 means nothing is selected, since positions start at 0.
     */
    private int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }

    @Override
    public View bindView(int position, View view, Object object) {
        final ImageView image = (ImageView) view.findViewById(R.id.image);
        image.setImageResource((Integer) object);

        final View toggle = view.findViewById(R.id.activated);
        toggle.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    public DrawableAdapter(ArrayList objects) {
        super(objects);
    }

    /**
     * Selecting a new position replaces the old one and returns true. Toggling the selected
     * position clears it to -1 and returns false. For example, toggle(2) returns true, then
     * toggle(2) again returns false with nothing marked.
     */
    public boolean toggleSelection(int position) {
        boolean selected = false;
        if (selectedPosition != position) {
            selectedPosition = position;
            selected = true;
        } else {
            selectedPosition = -1;
        }
        notifyDataSetChanged();
        return selected;
    }
}
