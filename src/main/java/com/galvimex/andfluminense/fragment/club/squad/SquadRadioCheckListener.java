/*
 * Responds to a shirt-number check by scrolling the player list so the checked group sits centred.
 * It then posts ExpandGroupRunnable 200 ms later, matching the scroll time. Button ids equal group
 * positions, so checkedId is used directly as the position.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.os.Build;
import android.widget.RadioGroup;

final class SquadRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SquadFragment squadFragment;

    SquadRadioCheckListener(SquadFragment squadFragment) {
        this.squadFragment = squadFragment;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // clearCheck reports -1, so clearing the selection scrolls and expands nothing.
        if (checkedId >= 0) {
            final int height = squadFragment.getView().getMeasuredHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // With a 1000 px view, a 120 px group and a 280 px child, the offset is (1000 -
                // 400) / 2 = 300.
                final int playerOffset = (height - (squadFragment.mPlayerItemHeight + squadFragment.mPlayerChildItemHeight)) / 2;
                squadFragment.mAnimateExpandList.smoothScrollToPositionFromTop(checkedId, playerOffset, 200);
            } else {
                squadFragment.mAnimateExpandList.setSelection(checkedId);
            }

            squadFragment.mAnimateExpandList.postDelayed(new ExpandGroupRunnable(this, checkedId), 200);
        }
    }
}
