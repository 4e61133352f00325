/*
 * On each broadcast, starts a refresh of the photo list only when the fragment is marked logged in
 * and is not loading; broadcasts that arrive while mIsLoading is set are ignored.
 */
package com.galvimex.andfluminense.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoggedInReceiver extends BroadcastReceiver {
    final IntagramPhotoListFragment fragment;

    LoggedInReceiver(IntagramPhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.mIsLogged && !fragment.mIsLoading) {
            fragment.setLoading(true);
            fragment.refresh();
        }
    }
}
