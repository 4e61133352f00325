/*
 * On every broadcast it receives, asks its fragment to reload with GET_PREV_NEXT_MATCH and a null
 * second argument. The intent's action and extras are not read.
 */
package com.galvimex.andfluminense.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvimex.andfluminense.data.WorkerType;

final class PrevNextReceiver extends BroadcastReceiver {
    final PrevNextFragment fragment;

    PrevNextReceiver(PrevNextFragment prevnextfragment) {
        super();
        fragment = prevnextfragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.loadRequest(WorkerType.GET_PREV_NEXT_MATCH, null);
    }
}
