/*
 * Pages through news feeds, creating a WebNewsFragment for the feed at each position; setFeeds
 * replaces the whole list and tells the pager to refresh.
 */
package com.galvimex.andfluminense.phone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvimex.andfluminense.bo.Feed;
import com.galvimex.andfluminense.fragment.WebNewsFragment;

import java.util.ArrayList;
import java.util.List;

final class NewsDetailsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The adapter's own list: setFeeds copies the caller's entries into it instead of keeping the
     * caller's list.
     */
    private List<Feed> feeds = new ArrayList<Feed>();

    public NewsDetailsPagerAdapter(final FragmentManager pFragmentManager) {
        super(pFragmentManager);
    }

    public final void setFeeds(final List<Feed> pFeeds) {
        feeds.clear();
        // A null list leaves the adapter empty, with a count of zero, rather than failing.
        if (pFeeds != null) {
            feeds.addAll(pFeeds);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public final Fragment getItem(final int pPosition) {
        return WebNewsFragment.newInstance(feeds.get(pPosition));
    }

    @Override
    public final int getCount() {
        return feeds.size();
    }
}
