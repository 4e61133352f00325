/*
 * One statistic row with a label and integer values for the home and away teams, which
 * StatsAdapter shows as text and as bar heights.
 */
package com.galvimex.andfluminense.fragment;

public final class StatItem {
    public final String label;
    public final int homeValue;
    public final int awayValue;

    public StatItem(String label, int homeValue, int awayValue) {
        this.label = label;
        this.homeValue = homeValue;
        this.awayValue = awayValue;
    }
}
