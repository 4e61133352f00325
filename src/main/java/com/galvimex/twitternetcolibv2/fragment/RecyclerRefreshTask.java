/*
 * Runnable that only turns on the recycler fragment's refresh spinner, letting callers post that
 * step to run later instead of immediately.
 */
package com.galvimex.twitternetcolibv2.fragment;

final class RecyclerRefreshTask implements Runnable {

    final BaseTwitterRecyclerFragment recyclerFragment;

    RecyclerRefreshTask(final BaseTwitterRecyclerFragment recyclerFragment) {
        this.recyclerFragment = recyclerFragment;
    }

    @Override
    public final void run() {
        recyclerFragment.mRefreshLayout.setRefreshing(true);
    }
}
