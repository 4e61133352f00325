/*
 * On any broadcast it receives, makes the fragment request news again with a paging bundle built
 * from 5 and 1; the intent's contents are ignored.
 */
package com.galvimex.andfluminense.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvimex.andfluminense.data.PagingBundles;
import com.galvimex.andfluminense.data.WorkerType;

final class NewsRefreshReceiver extends BroadcastReceiver {
    final NewsHomeFragment fragment;

    NewsRefreshReceiver(NewsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.loadRequest(WorkerType.GET_NEWS, PagingBundles.createPageBundle(5, 1));
    }
}
