/*
 * Posted by the list base so the refresh spinner turns on once the message queue reaches it, after
 * view setup.
 */
package com.galvimex.twitternetcolibv2.fragment;

final class RefreshRunnable implements Runnable {
    final BaseTwitterListFragment fragment;
    RefreshRunnable(final BaseTwitterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mRefreshLayout.setRefreshing(true);
    }
}
