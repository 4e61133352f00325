package com.galvimex.andfluminense.fragment.club.squad;

final class ShowPlayersRunnable implements Runnable {
    final SquadPage page;

    ShowPlayersRunnable(SquadPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        // scroll to the middle of the repeated list
        final int listSelectionIndex = page.mPlayersCount * SquadPage.ITEMS_HALF_MULTIPLICATOR;
        // The adapter repeats players 200 times, so 100 copies in is the middle: with 22 players,
        // index 2200.
        page.scrollListPositionToCenter(listSelectionIndex);

        // show players
        page.mSwitcher.setDisplayedChild(1);
    }
}
