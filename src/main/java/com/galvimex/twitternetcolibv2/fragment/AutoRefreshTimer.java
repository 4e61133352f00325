/*
 * Wraps one RefreshCountDownTimer so lifecycle callbacks can start and cancel it under a lock on
 * that timer object.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.os.CountDownTimer;

final class AutoRefreshTimer {
    private CountDownTimer timer;
    /**
     * Set by start and cleared by RefreshCountDownTimer.onTick, so the first tick after each start
     * is ignored.
     */
    boolean skipNextTick;
    final BaseTwitterFragment fragment;

    public AutoRefreshTimer(final BaseTwitterFragment fragment) {
        this.fragment = fragment;
        timer = new RefreshCountDownTimer(this, fragment);
    }

    public final void start() {
        synchronized (timer) {
            skipNextTick = true;
            timer.start();
        }
    }

    public final void cancel() {
        synchronized (timer) {
            timer.cancel();
        }
    }
}
