/*
 * On a logout broadcast, marks the fragment logged out and unregisters onRefreshClicked only when
 * the flag says it was registered. The check matters because unregistering a receiver that is not
 * registered throws IllegalArgumentException.
 */
package com.galvimex.andfluminense.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LogoutReceiver extends BroadcastReceiver {
    final IntagramPhotoListFragment fragment;

    LogoutReceiver(IntagramPhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.mIsLogged = false;

        if (fragment.mIsRefreshReceiverRegistered) {
            fragment.getActivity().unregisterReceiver(fragment.onRefreshClicked);
            fragment.mIsRefreshReceiverRegistered = false;

        }
    }
}
