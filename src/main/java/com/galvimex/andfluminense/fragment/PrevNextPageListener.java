/*
 * Sets the header title when a page is selected. A finished match takes precedence over a live
 * one, and any other match gets the next-match title.
 */
package com.galvimex.andfluminense.fragment;

import android.support.v4.view.ViewPager;

import com.galvimex.andfluminense.R;
import com.galvimex.gsm.bo.Match;

final class PrevNextPageListener extends ViewPager.SimpleOnPageChangeListener {
    final PrevNextFragment fragment;

    PrevNextPageListener(PrevNextFragment prevnextfragment) {
        fragment = prevnextfragment;
    }

    @Override
    public final void onPageSelected(int i) {
        // Reads through the adapter, so the index must be within the adapter's current match list.
        Match match = fragment.mAdapter.getMatch(i);
        if (match.isFinished()) {
            fragment.mTitle.setText(R.string.matches_home_finish);
        } else if (match.live) {
            fragment.mTitle.setText(R.string.matches_live);
        } else {
            fragment.mTitle.setText(R.string.matches_home_next);
        }
    }
}
