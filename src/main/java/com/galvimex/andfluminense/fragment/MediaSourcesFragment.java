/*
 * Builds a vertical pager of four media sources: videos, photos, Twitter and Facebook. Each item
 * pairs an id with a small icon, a large image and a title. The pager adapter receives this fixed
 * list together with a click listener that the constructor creates for this fragment. The pager is
 * built in code rather than inflated, and its negative page margin pulls neighbouring pages 60dp
 * into view.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.utils.VerticalViewPager;

import java.util.Arrays;
import java.util.List;

public class MediaSourcesFragment extends Fragment {

    private static final int ID_VIDEOS = 1;
    private static final int ID_PHOTOS = 2;
    private static final int ID_TWITTER = 3;
    private static final int ID_FACEBOOK = 4;
    /**
     * The ids 1 to 4 identify each source to the listener, and the list order is the page order.
     */
    private static final List<FragmentNavItem> ITEMS = Arrays.asList(new FragmentNavItem(ID_VIDEOS, R.drawable.ic_videos_small, R.drawable.media_source_videos, R.string.videos),
                                                                     new FragmentNavItem(ID_PHOTOS, R.drawable.ic_photos_small, R.drawable.media_source_photos, R.string.photos),
                                                                     new FragmentNavItem(ID_TWITTER, R.drawable.ic_twitter_small, R.drawable.media_source_twitter, R.string.twitter),
                                                                     new FragmentNavItem(ID_FACEBOOK, R.drawable.ic_facebook_small, R.drawable.media_source_facebook, R.string.facebook));

    private VerticalViewPager mPager;

    private PageSelectionListener mClickListener;

    public MediaSourcesFragment() {
        mClickListener = new MediaSourceClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
		// 60dp is converted to pixels for this screen's density, for example 120px at density 2.0.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
        MediaSourcesPagerAdapter adapter = new MediaSourcesPagerAdapter(mClickListener);
        adapter.setItems(ITEMS);
        mPager = new VerticalViewPager(inflator.getContext());
        mPager.setBackgroundColor(getResources().getColor(R.color.background_app));
        mPager.setAdapter(adapter);
        // A negative margin draws pages closer together than their width, so the next and previous
        // pages overlap the edges of the current one.
        mPager.setPageMargin(-pageMargin);
        return mPager;
    }
}
