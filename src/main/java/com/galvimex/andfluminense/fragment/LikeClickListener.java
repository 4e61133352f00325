/*
 * Toggles the like on the fragment's current Instagram feed item by queueing a like or unlike
 * request with the feed id and access token, then flipping the local flag.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Bundle;
import android.view.View;

import com.galvimex.netcoinstagramlib.InstagramArguments;
import com.galvimex.netcoinstagramlib.data.InstagramRequest;
import com.galvimex.netcoinstagramlib.session.SessionHelper;

final class LikeClickListener implements View.OnClickListener {
    final InstagramPhotoDetailsFragment fragment;

    LikeClickListener(InstagramPhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        final String sessionId = SessionHelper.getAccessToken(v.getContext());
        final Bundle args = InstagramArguments.createFeedArgs(fragment.mFeed.id, sessionId);

        // The request is chosen from the state before the toggle: not yet liked sends
        // LIKE_INSTAGRAM_FEED.
        if (!fragment.mFeed.userHasLiked) {
            fragment.loadRequest(InstagramRequest.LIKE_INSTAGRAM_FEED, args);
        } else {
            fragment.loadRequest(InstagramRequest.UNLIKE_INSTAGRAM_FEED, args);
        }

        // The flag flips right after the request is queued, without waiting for its result, so
        // syncLikeButtonText updates the button at once.
        fragment.mFeed.userHasLiked = !fragment.mFeed.userHasLiked;
        fragment.syncLikeButtonText();
    }
}
