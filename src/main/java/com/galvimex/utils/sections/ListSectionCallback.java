package com.galvimex.utils.sections;

/**
 * Implemented by list adapters whose rows are split into sections, each starting with a title row.
 */
public interface ListSectionCallback {

    /**
     * True when the row at this position is a section title.
     */
    boolean isSection(int position);

    int getSectionCount();
}
