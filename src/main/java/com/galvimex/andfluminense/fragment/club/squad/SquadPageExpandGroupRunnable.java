/*
 * Expands a single group with animation when run, using the position captured at construction.
 */
package com.galvimex.andfluminense.fragment.club.squad;

final class SquadPageExpandGroupRunnable implements Runnable {
    final SquadPage page;
    final int position;

    SquadPageExpandGroupRunnable(SquadPage page, int position) {
        this.page = page;
        this.position = position;
    }

    @Override
    public final void run() {
        page.mAnimateExpandList.expandGroupWithAnimation(position);
    }
}
