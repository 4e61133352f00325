/*
 * Forwards every broadcast it receives to manageZoomPlus on the fragment, ignoring the intent; the
 * IntentFilter it is registered with decides which action triggers it.
 */
package com.galvimex.andfluminense.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ZoomPlusReceiver extends BroadcastReceiver {
    final WebNewsWithTextSizeFragment webNewsWithTextSizeFragment;

    ZoomPlusReceiver(WebNewsWithTextSizeFragment webNewsWithTextSizeFragment) {
        this.webNewsWithTextSizeFragment = webNewsWithTextSizeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        webNewsWithTextSizeFragment.manageZoomPlus();
    }
}
