package com.galvimex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row that adds the state_even drawable state when set even, so a selector background on that
 * state shades alternate rows. Without a background of its own it gets a plain zebra one.
 */
public class EvenLinearLayout extends LinearLayout {

    private boolean mEven;

    public EvenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundDrawable(EvenRows.background(context));
        }
    }

    public void setEven(boolean even) {
        if (mEven != even) {
            mEven = even;
            refreshDrawableState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] state = super.onCreateDrawableState(extraSpace + 1);
        return mEven ? mergeDrawableStates(state, EvenRows.STATE_EVEN) : state;
    }
}
