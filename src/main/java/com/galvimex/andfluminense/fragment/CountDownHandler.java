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
            case 10001: {
                fragment.updateTime();
                // Reschedules itself every second, so updates continue until message 10001 is
                // removed from the queue.
                sendEmptyMessageDelayed(10001, 1000);
                break;
            }
            default: {
                super.handleMessage(msg);
                break;
            }
        }
    }
}
