/*
 * Fades the button's image to alpha 60 of 255 when it is disabled and restores full opacity when
 * it is enabled, after the superclass has applied the enabled state.
 */
package com.galvimex.andfluminense.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.galvimex.utils.AlphaImageButton;

/**
 * A simple drawable button that is drawn faded when disabled through {@link #setEnabled(boolean)}.
 */
public class FlumAlphaImageButton extends AlphaImageButton {

    public FlumAlphaImageButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlumAlphaImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FlumAlphaImageButton(final Context context) {
        super(context);
    }

    @Override
    @SuppressLint("NewApi")
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);

        if (!enabled) {
            // setImageAlpha exists only from API 16 on, which is why the runtime check and the
            // lint suppression are needed; older releases fall back to setAlpha(int) with the same
            // 0–255 value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setImageAlpha(60);
            } else {
                setAlpha(60);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setImageAlpha(255);
            } else {
                setAlpha(255);
            }
        }
    }
}
