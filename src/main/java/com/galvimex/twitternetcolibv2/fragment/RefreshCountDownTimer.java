/*
 * Countdown that calls the fragment's onAutoRefresh on each tick, except the tick flagged by
 * AutoRefreshTimer.start and any tick while login is forced but no user session exists.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.os.CountDownTimer;

import com.galvimex.twitternetcolibv2.auth.SessionUtils;

final class RefreshCountDownTimer extends CountDownTimer {
    final AutoRefreshTimer holder;
    final BaseTwitterFragment fragment;

    RefreshCountDownTimer(final AutoRefreshTimer holder, final BaseTwitterFragment fragment) {
        // Three days (259,200,000 ms, which fits in an int) ticking every two minutes (120,000
        // ms).
        super(3 * 24 * 60 * 60 * 1000, 2 * 60 * 1000);
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The first tick after start is consumed here so a refresh does not fire right on resume.
        if (holder.skipNextTick) {
            holder.skipNextTick = false;
            return;
        }
        if (holder.fragment.forceLogin() && !SessionUtils.hasUserSession()) {
            return;
        }
        holder.fragment.onAutoRefresh();
    }

    @Override
    public final void onFinish() {

    }
}
