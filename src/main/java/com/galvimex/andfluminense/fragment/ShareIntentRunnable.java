/*
 * Runs on the UI thread after ShareRunnable builds the intent. It adds read-URI permission and
 * clear-when-task-reset flags, then starts the intent from the photo detail fragment.
 */
package com.galvimex.andfluminense.fragment;

import android.content.Intent;

final class ShareIntentRunnable implements Runnable {
    final ShareRunnable parent;
    final Intent intent;

    ShareIntentRunnable(ShareRunnable sharerunnable, Intent intent1) {
        parent = sharerunnable;
        intent = intent1;
    }

    @Override
    public final void run() {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        parent.fragment.startActivity(intent);
    }
}
