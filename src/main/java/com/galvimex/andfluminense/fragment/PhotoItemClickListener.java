/*
 * Opens InstagramDetailsActivity when an item is tapped, passing the fragment's whole mUpdates
 * list together with the tapped adapter position rather than only the tapped item.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.galvimex.andfluminense.phone.InstagramDetailsActivity;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final IntagramPhotoListFragment fragment;

    PhotoItemClickListener(IntagramPhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {
        InstagramDetailsActivity
                .launch(view.getContext(), fragment.mUpdates, position);
    }
}
