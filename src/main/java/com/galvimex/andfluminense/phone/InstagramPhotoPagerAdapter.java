package com.galvimex.andfluminense.phone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvimex.andfluminense.fragment.InstagramPhotoDetailsFragment;
import com.galvimex.netcoinstagramlib.bo.InstagramFeed;

import java.util.ArrayList;
import java.util.List;

final class InstagramPhotoPagerAdapter extends FragmentPagerAdapter {
    private List<InstagramFeed> mFeeds = new ArrayList<InstagramFeed>();
    /**
     * Item id of the first page. Each setFeeds moves it past the ids of the pages it replaces, so
     * the fragment manager never hands back a page made for an earlier list.
     */
    private long mFirstId;

    public InstagramPhotoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the pages with the given feeds. Null leaves zero pages.
     */
    public final void setFeeds(List<InstagramFeed> feeds) {
        mFirstId += mFeeds.size();
        mFeeds.clear();
        if (feeds != null) {
            mFeeds.addAll(feeds);
        }
        notifyDataSetChanged();
    }

    @Override
    public final Fragment getItem(int position) {
        // Creates a new details fragment for the feed at position. Position must be below
        // getCount.
        return InstagramPhotoDetailsFragment.newInstance(mFeeds.get(position));
    }

    @Override
    public final long getItemId(int position) {
        return mFirstId + position;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Pages already made may show feeds from an earlier list, so each one is made again.
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        return mFeeds.size();
    }
}
