/*
 * Orders trophies by ascending year, using the year difference as the result, and breaks ties with
 * String.compareTo on the names.
 */
package com.galvimex.andfluminense.fragment;

import java.util.Comparator;

final class TrophyComparator implements Comparator<TrophyItem> {
    final TrophyFragment trophyFragment;

    TrophyComparator(TrophyFragment trophyFragment) {
        this.trophyFragment = trophyFragment;
    }

    @Override
    public int compare(TrophyItem lhs, TrophyItem rhs) {
        final int yearCompare = lhs.year - rhs.year;
        return yearCompare != 0 ? yearCompare : lhs.name.compareTo(rhs.name);
    }
}
