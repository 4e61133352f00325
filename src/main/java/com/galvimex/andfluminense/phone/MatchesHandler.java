/*
 * Handles messages for MatchesActivity on the looper of the thread that creates it. Code 10101
 * refreshes the list adapter, the options menu and the footer; other codes go to default handling.
 */
package com.galvimex.andfluminense.phone;

import android.os.Handler;
import android.os.Message;

final class MatchesHandler extends Handler {

    final MatchesActivity activity;
    
    MatchesHandler(MatchesActivity parent) {
        activity = parent;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 10101:
            // The adapter may not exist yet, hence the null check.
            if (activity.mAdapter != null) {
                activity.mAdapter.notifyDataSetChanged();
            }
            activity.supportInvalidateOptionsMenu();
            activity.initFooter();
            break;
        default:
            super.handleMessage(msg);
        }
    }
}
