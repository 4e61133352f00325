/*
 * Supplies the stadium screen's three fragments (info, history and directions), each built from
 * the current Stadium, and reports no pages until a Stadium has been set.
 */
package com.galvimex.andfluminense.phone.club.stadium;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvimex.andfluminense.bo.Stadium;
import com.galvimex.andfluminense.fragment.club.stadium.StadiumDirectionsFragment;
import com.galvimex.andfluminense.fragment.club.stadium.StadiumHistoryFragment;
import com.galvimex.andfluminense.fragment.club.stadium.StadiumInfoFragment;

final class StadiumPagerAdapter extends FragmentPagerAdapter {

    private Stadium stadium;

    public StadiumPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    public final void setStadium(final Stadium stadium) {
        this.stadium = stadium;
        // Makes the pager call getCount again, so the page count goes from 0 to 3;
        // FragmentPagerAdapter keeps the fragments it has already created, so this call does not
        // rebuild them.
        notifyDataSetChanged();
    }

    @Override
    public final Fragment getItem(final int position) {
        final Fragment fragment;
        switch (position) {
            case 0:
                fragment = StadiumInfoFragment.newInstance(stadium);
                break;

            case 1:
                fragment = StadiumHistoryFragment.newInstance(stadium);
                break;

            case 2:
            // Any position past 1 yields the directions page.
            default:
                fragment = StadiumDirectionsFragment.newInstance(stadium);
                break;
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return stadium != null ? 3 : 0;
    }
}
