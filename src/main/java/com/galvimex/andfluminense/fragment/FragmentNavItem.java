/*
 * Immutable holder of four int values for a navigation entry, each set once in the constructor.
 */
package com.galvimex.andfluminense.fragment;

public final class FragmentNavItem {

    public final int id;
    public final int icon;
    public final int image;
    public final int title;

    public FragmentNavItem(final int id, final int icon, final int image, final int title) {
        this.id = id;
        this.icon = icon;
        this.image = image;
        this.title = title;
    }
}
