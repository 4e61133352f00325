/*
 * Titled group of items copied from the given list, so later changes to that list do not affect
 * the section.
 */
package com.galvimex.andfluminense.abstracts;

import java.util.ArrayList;
import java.util.List;

public final class Section<TITLE, ITEM> {
    
    private final TITLE title;
    private final List<ITEM> mItems = new ArrayList<ITEM>();
    
    public Section(TITLE title, List<ITEM> items) {
        this.title = title;
        if (items != null) {
            this.mItems.addAll(items);
        }
    }
    
    public final TITLE getTitle() {
        return title;
    }
    
    public final ITEM getItem(int position) {
        return mItems.get(position);
    }
    
    public final int getItemCount() {
        return mItems.size();
    }

    /**
     * Counts the title row plus the items; for example, 3 items take 4 adapter positions.
     */
    final int size() {
        return mItems.size() + 1;
    }
}
