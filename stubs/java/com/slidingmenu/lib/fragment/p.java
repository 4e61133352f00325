// Stand-in for the SlidingMenu library's (obfuscated) group menu item: an item with child items.
package com.slidingmenu.lib.fragment;

import java.util.ArrayList;
import java.util.List;

public class p extends m {
    public List<m> IO;

    public void a(m child) {
        if (IO == null) {
            IO = new ArrayList<m>();
        }
        IO.add(child);
    }
}
