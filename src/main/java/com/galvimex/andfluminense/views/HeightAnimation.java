/*
 * Changes a view's layout height linearly between two values. Each frame's height is written into
 * the shared GroupState so that a later collapse can start from it.
 */
package com.galvimex.andfluminense.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class HeightAnimation extends Animation {
    private View view;
    private int startHeight;
    private int heightDelta;
    private GroupState groupState;

    HeightAnimation(View view, int startHeight, int targetHeight, GroupState groupState) {
        this.startHeight = startHeight;
        this.heightDelta = targetHeight - startHeight;
        this.view = view;
        this.groupState = groupState;
        // The start height applies immediately, before the first frame runs.
        view.getLayoutParams().height = startHeight;
        view.requestLayout();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        if (interpolatedTime < 1.0f) {
            // For example, a start of 0 and a target of 300 at interpolatedTime 0.5 give 0 + 150 =
            // 150.
            int newHeight = startHeight + (int) (heightDelta * interpolatedTime);
            view.getLayoutParams().height = newHeight;

            groupState.partialHeight = newHeight;

            view.requestLayout();
        } else {
            // The last frame sets the exact target, so no truncation from the int cast is left
            // over.
            final int newHeight = heightDelta + startHeight;
            view.getLayoutParams().height = newHeight;

            groupState.partialHeight = newHeight;

            view.requestLayout();
        }
    }
}
