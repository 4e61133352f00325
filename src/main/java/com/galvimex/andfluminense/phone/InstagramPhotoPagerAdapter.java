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

    public InstagramPhotoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the pages with the given feeds. Null leaves zero pages.
     */
    public final void setFeeds(List<InstagramFeed> feeds) {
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
    public final int getCount() {
        return mFeeds.size();
    }
}
