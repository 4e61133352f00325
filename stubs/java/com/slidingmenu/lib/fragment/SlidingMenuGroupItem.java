// Stand-in for the SlidingMenu library's group menu item: an item with child items.
package com.slidingmenu.lib.fragment;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenuGroupItem extends SlidingMenuItem {
    public List<SlidingMenuItem> children;

    public void addChild(SlidingMenuItem child) {
        if (children == null) {
            children = new ArrayList<SlidingMenuItem>();
        }
        children.add(child);
    }
}
