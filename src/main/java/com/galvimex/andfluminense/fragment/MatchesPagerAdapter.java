/*
 * Pager over a list of matches, with each page a PrevNextItemFragment built from one match.
 * setMatches copies the given list into the adapter's own list, treating null as empty. getMatch
 * lets page listeners read the match at a position.
 */
package com.galvimex.andfluminense.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.List;

final class MatchesPagerAdapter extends FragmentStatePagerAdapter {
    private List<Match> matches;

    public MatchesPagerAdapter(FragmentManager fragmentmanager) {
        super(fragmentmanager);
        matches = new ArrayList<>();
    }

    public final void setMatches(List<Match> list) {
        // Cleared first so the list is replaced, not appended to.
        matches.clear();
        if (list != null) {
            matches.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    public final Match getMatch(int i) {
        return matches.get(i);
    }

    public final Fragment getItem(int i) {
        return PrevNextItemFragment.newInstance(matches.get(i));
    }

    public final int getCount() {
        return matches.size();
    }

    /**
     * Every page is made again after setMatches, so pages already made show the new matches.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
