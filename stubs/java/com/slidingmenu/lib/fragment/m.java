// Stand-in for the SlidingMenu library's (obfuscated) menu item: id, title and icon resource.
package com.slidingmenu.lib.fragment;

public class m {
    public int id;
    public String text;
    public int icon;
}
