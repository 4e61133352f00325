// Stand-in for the SlidingMenu library's menu click callback.
package com.slidingmenu.lib.fragment;

public interface SlidingMenuClickCallback {
    /** Returns true when the click on the item with this id was handled. */
    boolean SlidingMenuItemClick(int id);
}
