/*
 * Runnable that asks the activity to load the previous and next match with no extra arguments, so
 * the request can be posted to run later.
 */
package com.galvimex.andfluminense.phone;

import com.galvimex.andfluminense.data.WorkerType;

final class MatchesPrevNextLoader implements Runnable {
    
    final MatchesActivity activity;

    MatchesPrevNextLoader(MatchesActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        activity.loadRequest(WorkerType.GET_PREV_NEXT_MATCH, null);
    }
}
