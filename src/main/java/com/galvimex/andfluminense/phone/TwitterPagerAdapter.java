package com.galvimex.andfluminense.phone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.twitternetcolibv2.fragment.BaseTwitterListFragment;
import com.galvimex.twitternetcolibv2.fragment.TwitterHashTagFragment;
import com.galvimex.twitternetcolibv2.fragment.TwitterMyTimelineFragment;
import com.galvimex.twitternetcolibv2.fragment.TwitterTimelineFragment;

/**
 * Three fixed pages: the account timeline, the hashtag feed and the user's own timeline.
 */
final class TwitterPagerAdapter extends FragmentPagerAdapter {

    private static final int[] ICONS = {R.drawable.timeline_tab_icon, R.drawable.hashtag_tab_icon,
            R.drawable.my_timeline_tab_icon};

    final TwitterNewsActivity activity;

    public TwitterPagerAdapter(final TwitterNewsActivity pActivity,
    		final FragmentManager pFragmentManager) {
        super(pFragmentManager);
        activity = pActivity;
    }

    @Override
    public final Fragment getItem(final int pPosition) {
        BaseTwitterListFragment frag;
        // Tab icons are set when a page's fragment is created, and again by instantiateItem for
        // fragments restored after a rotation. mTablayout must already hold three tabs, or getTabAt
        // returns null.
        switch (pPosition) {
            case 0:
                activity.mTablayout.getTabAt(0).setIcon(R.drawable.timeline_tab_icon);
                frag = TwitterTimelineFragment.newInstance(activity.getString(R.string.twitter_account_name));
                break;
            case 1:
                activity.mTablayout.getTabAt(1).setIcon(R.drawable.hashtag_tab_icon);
                frag = TwitterHashTagFragment.newInstance(activity.getString(R.string.twitter_hashtag));
                break;
            // Any position other than 0 or 1 gives the third page; getCount keeps positions within
            // 0 to 2.
            default:
                activity.mTablayout.getTabAt(2).setIcon(R.drawable.my_timeline_tab_icon);
                frag = TwitterMyTimelineFragment.newInstance();
                break;
        }
        return frag;

    }

    @Override
    public final Object instantiateItem(final ViewGroup pContainer, final int pPosition) {
        // A fragment restored from the fragment manager skips getItem, so its tab gets its icon here.
        activity.mTablayout.getTabAt(pPosition).setIcon(ICONS[pPosition]);
        return super.instantiateItem(pContainer, pPosition);
    }

    @Override
    public final int getCount() {
        return 3;
    }
}
