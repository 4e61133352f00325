// Stand-in for the SlidingMenu library's (obfuscated) menu click callback.
package com.slidingmenu.lib.fragment;

public interface h {
    /** Returns true when the click on the item with this id was handled. */
    boolean SlidingMenuItemClick(int id);
}
