/*
 * Drives a once-per-second tick for CountDownFragment: each MSG_TIMER message calls updateTime and
 * posts the next MSG_TIMER after MILLS_IN_SEC, and every other message goes to the default
 * Handler. The first MSG_TIMER has to be sent from outside to start the loop.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Handler;
import android.os.Message;

final class CountDownHandler extends Handler {
    final CountDownFragment fragment;

    CountDownHandler(CountDownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CountDownFragment.MSG_TIMER: {
                fragment.updateTime();
                // Reschedules itself every second, so updates continue until MSG_TIMER is
                // removed from the queue.
                sendEmptyMessageDelayed(CountDownFragment.MSG_TIMER, CountDownFragment.MILLS_IN_SEC);
                break;
            }
            default: {
                super.handleMessage(msg);
                break;
            }
        }
    }
}
