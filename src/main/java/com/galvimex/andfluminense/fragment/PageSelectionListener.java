/*
 * Callback taking the position of a newly selected page.
 */
package com.galvimex.andfluminense.fragment;

public interface PageSelectionListener {

    void onPageSelected(final int position);

}
