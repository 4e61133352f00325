/*
 * Pager adapter with one TrophyFragment page per trophy, each titled by that trophy's category. A
 * null list gives zero pages.
 */
package com.galvimex.andfluminense.phone.club;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvimex.andfluminense.bo.Trophy;
import com.galvimex.andfluminense.fragment.TrophyFragment;

import java.util.List;

final class TrophyPagerAdapter extends FragmentPagerAdapter {

    private List<Trophy> trophies;

    public TrophyPagerAdapter(FragmentManager fragmentManager, List<Trophy> categories) {
        super(fragmentManager);
        // The caller's list is kept as it is, not copied, and its order sets the page order.
        trophies =  categories;
    }

    @Override
    public final Fragment getItem(int position) {
        // FragmentPagerAdapter keeps the fragments it has created in the manager, so this is
        // called only for a page whose fragment is not yet held there.
        return TrophyFragment.newInstance(trophies.get(position));
    }

    @Override
    public final int getCount() {
        return trophies != null ? trophies.size() : 0;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return trophies.get(position).category;
    }
}
