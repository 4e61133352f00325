/*
 * Holds the even-row drawable state shared by EvenLinearLayout and EvenRelativeLayout. It also
 * builds the zebra background they install when they have none: a state list that picks the even
 * colour while that state is set and the odd colour otherwise.
 */
package com.galvimex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import com.galvimex.andfluminense.R;

/**
 * The even-row drawable state and the zebra background used by rows that have none of their own.
 */
final class EvenRows {

    static final int[] STATE_EVEN = {R.attr.state_even};

    private EvenRows() {
    }

    static Drawable background(Context context) {
        final Resources res = context.getResources();
        final StateListDrawable drawable = new StateListDrawable();
        drawable.addState(STATE_EVEN, new ColorDrawable(res.getColor(R.color.even_row_background)));
        // This entry is added last because a StateListDrawable uses the first entry that matches,
        // and the wild card matches any state; placed first, it would hide the even colour.
        drawable.addState(StateSet.WILD_CARD, new ColorDrawable(res.getColor(R.color.odd_row_background)));
        return drawable;
    }
}
