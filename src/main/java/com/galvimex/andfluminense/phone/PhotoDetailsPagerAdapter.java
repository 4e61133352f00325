/*
 * Pages through photos with one PhotoDetailFragment per position, and keeps a map from position to
 * each fragment currently instantiated so the screen can reach the fragment for a given page.
 * setPhotos replaces the list and refreshes the pager.
 */
package com.galvimex.andfluminense.phone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galvimex.andfluminense.bo.PhotoFeed;
import com.galvimex.andfluminense.fragment.PhotoDetailFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PhotoDetailsPagerAdapter extends FragmentPagerAdapter {

    private List<PhotoFeed> photos = new ArrayList<PhotoFeed>();
    /**
     * Filled in instantiateItem and emptied in destroyItem, so it holds only positions the pager
     * has instantiated and not yet destroyed.
     */
    private Map<Integer, PhotoDetailFragment> fragments = new HashMap<Integer, PhotoDetailFragment>();

    public PhotoDetailsPagerAdapter(final FragmentManager pFragmentManager) {
        super(pFragmentManager);
    }

    public final void setPhotos(final List<PhotoFeed> pPhotos) {
        photos.clear();
        if (pPhotos != null) {
            photos.addAll(pPhotos);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public final Fragment getItem(final int pPosition) {
        return PhotoDetailFragment.newInstance(photos.get(pPosition));
    }

    @Override
    public final int getCount() {
        return photos.size();
    }

    @Override
    public final Object instantiateItem(final ViewGroup pContainer, final int pPosition) {
        // The base class may hand back a fragment already held by the fragment manager without
        // calling getItem, so the map is filled here to cover both new and reused fragments.
        final PhotoDetailFragment fragment = (PhotoDetailFragment)super.instantiateItem(pContainer,
                pPosition);
        fragments.put(pPosition, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(final ViewGroup pContainer, final int pPosition,
            final Object pObject) {
        super.destroyItem(pContainer, pPosition, pObject);
        // Removing after the base call keeps getFragment from returning a fragment the pager has
        // let go.
        fragments.remove(pPosition);
    }

    /**
     * Returns null for any position not currently instantiated, e.g. pages beyond the pager's
     * off-screen limit.
     */
    public final PhotoDetailFragment getFragment(final int pIndex) {
        return fragments.get(pIndex);
    }
}
