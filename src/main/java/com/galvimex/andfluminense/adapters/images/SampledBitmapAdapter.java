/*
 * Shows drawable resources, given as Integer ids, as downsampled bitmaps, and lets any number of
 * them be selected at once. The constructor stores the context's Resources and the sampling
 * options that bindView uses for each decode. toggleSelection adds a position to the selected set
 * or removes it, then refreshes. bindView shows the activated overlay on every selected position.
 */
package com.galvimex.andfluminense.adapters.images;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.foxykeep.datadroid.adapter.ArrayListAdapter;
import com.galvimex.andfluminense.R;

import java.util.ArrayList;

public final class SampledBitmapAdapter extends ArrayListAdapter {
    /**
     * Holds the selected positions as values with no duplicates, because toggleSelection only adds
     * absent ones.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();
    private BitmapFactory.Options mOptions = new BitmapFactory.Options();

    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }

    @Override
    public View bindView(int position, View view, Object object) {
        final ImageView image = (ImageView) view.findViewById(R.id.image);
        // The resource is decoded again on every bind. With a sample size of 4, a 400 x 400 image
        // becomes 100 x 100, a sixteenth of the pixels.
        image.setImageBitmap(BitmapFactory.decodeResource(resources, (Integer) object, mOptions));

        final View toggle = view.findViewById(R.id.activated);
        toggle.setVisibility(selectedPositions.contains(position) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    /**
     * Assigned in the constructor, before any bind can use it.
     */
    private Resources resources;

    public SampledBitmapAdapter(Context context, ArrayList<Integer> objects) {
        super(objects);
        // decode at a quarter of the width and height
        mOptions.inSampleSize = 4;
        resources = context.getResources();

    }

    public boolean toggleSelection(int position) {
        boolean selected = false;
        if (!selectedPositions.contains(position)) {
            selectedPositions.add(position);
            selected = true;
        } else {
            // The Integer cast picks remove(Object), which removes the value rather than the
            // element at that index. With [5, 2], removing 2 deletes the value 2 instead of
            // reaching for index 2, which is out of range.
            selectedPositions.remove((Integer) position);
        }
        notifyDataSetChanged();
        return selected;
    }
}
