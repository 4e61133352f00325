/*
 * Opens the in-app Instagram browser on the link of the fragment's post. The post is read from
 * mFeed at click time, not when the listener is built.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;

import com.galvimex.andfluminense.phone.InstagramWebActivity;

/**
 * Opens the shown post's page on the web.
 */
final class MoreClickListener implements View.OnClickListener {
    final InstagramPhotoDetailsFragment fragment;

    MoreClickListener(InstagramPhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(InstagramWebActivity.getLaunchIntent(v.getContext(), fragment.mFeed.link));
    }
}
