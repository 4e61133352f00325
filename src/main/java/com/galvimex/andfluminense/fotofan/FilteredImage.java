/*
 * Holds a Bitmap together with a filter name and an integer filter id, all set once in the
 * constructor through public final fields.
 */
package com.galvimex.andfluminense.fotofan;

import android.graphics.Bitmap;

public final class FilteredImage {
    public final Bitmap bitmap;
    public final String filterName;
    public final int filterId;

    public FilteredImage(Bitmap bitmap, String filterName,
	    int filterId) {
	this.bitmap = bitmap;
	this.filterName = filterName;
	this.filterId = filterId;
    }

}
