// Stand-in for the SlidingMenu library's menu item: id, title and icon resource.
package com.slidingmenu.lib.fragment;

public class SlidingMenuItem {
    public int id;
    public String text;
    public int icon;
}
