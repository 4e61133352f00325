/*
 * Opens the news detail screen on the adapter's feed list, starting at the page the fragment's
 * pager shows now, not at a position stored with this view.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;

import com.galvimex.andfluminense.phone.NewsDetailsActivity;

final class FeedPageClickListener implements View.OnClickListener {
    final FeedPagerAdapter adapter;

    FeedPageClickListener(FeedPagerAdapter feedpageradapter) {
        adapter = feedpageradapter;
    }

    @Override
    public final void onClick(View view) {
        NewsDetailsActivity.launch(adapter.mContext, adapter.feeds, adapter.fragment.mPager.getCurrentItem());
    }
}
