/*
 * Runnable that shows the activity's refresh indicator; being a Runnable, it can be posted to run
 * on a later pass of the UI thread.
 */
package com.galvimex.andfluminense.phone;

final class InstagramRefreshStarter implements Runnable {
    final InstagramActivity activity;

    InstagramRefreshStarter(InstagramActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        activity.mRefreshLayout.setRefreshing(true);
    }
}
