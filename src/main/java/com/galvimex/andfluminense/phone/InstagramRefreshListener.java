/*
 * Handles swipe-to-refresh on the Instagram screen. It drops the current feed request, starts it
 * again with an autorefresh flag in the bundle, and then asks InstagramHelper to refresh through
 * the activity.
 */
package com.galvimex.andfluminense.phone;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.netcoinstagramlib.InstagramHelper;

final class InstagramRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final InstagramActivity activity;

    InstagramRefreshListener(InstagramActivity activity) {
        this.activity = activity;
    }
    
    @Override public final void onRefresh() {
        activity.invalidateRequest(WorkerType.GET_INSTAGRAM_FEEDS);
        Bundle bundle = new Bundle();
        bundle.putBoolean("autorefresh", true);
        activity.loadRequest(WorkerType.GET_INSTAGRAM_FEEDS, bundle);
        InstagramHelper.refresh(activity);
    }
}
