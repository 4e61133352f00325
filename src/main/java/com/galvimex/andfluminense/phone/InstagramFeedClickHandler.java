/*
 * Opens a tapped Instagram feed's link in InstagramWebActivity, started through the owning
 * InstagramActivity.
 */
package com.galvimex.andfluminense.phone;

import android.content.Intent;
import android.view.View;

import com.galvimex.netcoinstagramlib.bo.InstagramFeed;

final class InstagramFeedClickHandler implements InstagramFeedClickListener {
    final InstagramActivity activity;
    
    InstagramFeedClickHandler(InstagramActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onInstagramFeedClick(View v, InstagramFeed feed) {
        // The intent is built from the clicked view's context but is launched by the activity.
        Intent instagram = InstagramWebActivity.getLaunchIntent(v.getContext(), feed.link);
        activity.startActivity(instagram);
    }
}
