/*
 * Starts VideosActivity from the clicked view's context on every click, whichever view was
 * clicked.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;

import com.galvimex.andfluminense.phone.VideosActivity;

final class HomeVideoClickListener implements View.OnClickListener {
    final HomeVideoFragment fragment;

    HomeVideoClickListener(HomeVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VideosActivity.launch(v.getContext());
    }
}
