/*
 * Feeds a ViewPager one HistoryEventWebDetailsFragment per History item and uses each item's title
 * as the page title.
 */
package com.galvimex.andfluminense.fragment.club.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvimex.andfluminense.bo.History;

import java.util.List;

final class HistoryPagerAdapter extends FragmentPagerAdapter
{
    private List<History> histories;

    public HistoryPagerAdapter(FragmentManager fm, List<History> histories)
    {
        super(fm);
        this.histories = histories;
    }

    @Override
    public final Fragment getItem(int position)
    {
        return HistoryEventWebDetailsFragment.newInstance(histories.get(position));
    }

    @Override
    public final int getCount()
    {
        // A null list gives zero pages, so the pager asks getItem and getPageTitle for no
        // positions.
        return histories != null ? histories.size() : 0;
    }

    @Override
    public final CharSequence getPageTitle(int position)
    {
        return histories.get(position).title;
    }
}
