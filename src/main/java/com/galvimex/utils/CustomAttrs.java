package com.galvimex.utils;

import com.galvimex.andfluminense.R;

/**
 * Attribute arrays of the custom views. Index 0 of FULL_WIDTH_RATIO is the float width/height ratio.
 */
public final class CustomAttrs {

    public static final int[] FULL_WIDTH_RATIO = R.styleable.FullWidthAsyncImageView;

    private CustomAttrs() {
    }
}
