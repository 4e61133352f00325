/*
 * On a login broadcast, marks the fragment logged in, registers its onRefreshClicked receiver for
 * the RefreshClicked action, and then refreshes. mIsRefreshReceiverRegistered records that
 * registration so LogoutReceiver knows whether to unregister.
 */
package com.galvimex.andfluminense.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

final class LoginReceiver extends BroadcastReceiver {
    final IntagramPhotoListFragment fragment;

    LoginReceiver(IntagramPhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.mIsLogged = true;

        fragment.getActivity().registerReceiver(fragment.onRefreshClicked,
                new IntentFilter("com.galvimex.netcoinstagramlib.RefreshClicked"));
        fragment.mIsRefreshReceiverRegistered = true;

        fragment.refresh();
    }
}
