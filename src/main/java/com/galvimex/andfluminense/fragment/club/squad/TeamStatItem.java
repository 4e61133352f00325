package com.galvimex.andfluminense.fragment.club.squad;

/**
 * One immutable row: display label and the value over all seasons.
 */
public final class TeamStatItem {

    public final String label;

    public final int value;

    TeamStatItem(String label, int value) {
        this.label = label;
        this.value = value;
    }
}
