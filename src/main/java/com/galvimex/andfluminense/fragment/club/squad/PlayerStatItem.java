/*
 * Immutable row for PlayerStatsAdapter: a label and a value, both already formatted as strings.
 */
package com.galvimex.andfluminense.fragment.club.squad;

public final class PlayerStatItem {

    public final String label;

    public final String value;

    public PlayerStatItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
