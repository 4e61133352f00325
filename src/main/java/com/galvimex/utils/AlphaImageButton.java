package com.galvimex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Base of the image buttons whose subclasses fade the image, e.g. while disabled.
 */
public class AlphaImageButton extends ImageButton {

    public AlphaImageButton(Context context) {
        super(context);
    }

    public AlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
