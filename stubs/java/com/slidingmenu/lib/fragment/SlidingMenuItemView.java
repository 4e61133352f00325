// Stand-in for the SlidingMenu library's menu row view: a LinearLayout whose background sees its
// flags as drawable states (android:state_checked, android:state_expanded, and the app's own
// state_even attribute when the app declares one).
package com.slidingmenu.lib.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SlidingMenuItemView extends LinearLayout {
    private final int mStateEven;
    private boolean mChecked;
    private boolean mExpanded;
    private boolean mEven;

    public SlidingMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStateEven = getResources().getIdentifier("state_even", "attr", context.getPackageName());
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        refreshDrawableState();
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        refreshDrawableState();
    }

    public void setEven(boolean even) {
        mEven = even;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] state = super.onCreateDrawableState(extraSpace + 3);
        if (mChecked) {
            mergeDrawableStates(state, new int[] {android.R.attr.state_checked});
        }
        if (mExpanded) {
            mergeDrawableStates(state, new int[] {android.R.attr.state_expanded});
        }
        if (mEven && mStateEven != 0) {
            mergeDrawableStates(state, new int[] {mStateEven});
        }
        return state;
    }
}
