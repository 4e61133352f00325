/*
 * Holds a trophy's name and year; sorted by TrophyComparator and shown by TrophyAdapter.
 */
package com.galvimex.andfluminense.fragment;

final class TrophyItem {
    public final String name;
    public final int year;

    public TrophyItem(String name, int year) {
        this.name = name;
        this.year = year;
    }
}
