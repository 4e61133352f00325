// Part of the DataDroid fork stand-in: the requests one screen has sent to the app's DataService and
// not yet been answered. Answers arrive on the main thread; invalidated ones are dropped.
package com.foxykeep.datadroid.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.service.WorkerService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class RequestSender {
    private final ArrayList<Pending> mPending = new ArrayList<Pending>();

    protected abstract void deliver(int type, boolean success, Bundle resultData);

    /** Class name of the WorkerService that runs the requests. */
    protected String service() {
        return "com.galvimex.andfluminense.data.DataService";
    }

    /** Unless queue is set, a request equal to one still pending (type and params) is not sent again. */
    public void load(Context context, int type, Bundle params, boolean queue) {
        final Bundle copy = params == null ? new Bundle() : new Bundle(params);
        if (!queue) {
            for (Pending p : mPending) {
                if (p.mType == type && same(p.mParams, copy)) {
                    return;
                }
            }
        }
        final Pending pending = new Pending(type, copy);
        mPending.add(pending);
        context.startService(new Intent().setComponent(new ComponentName(context, service()))
                .putExtra(WorkerService.EXTRA_WORKER_TYPE, type)
                .putExtra(WorkerService.EXTRA_PARAMS, new Bundle(copy))
                .putExtra(WorkerService.EXTRA_RECEIVER, pending));
    }

    public void invalidate(int type) {
        for (Iterator<Pending> it = mPending.iterator(); it.hasNext(); ) {
            if (it.next().mType == type) {
                it.remove();
            }
        }
    }

    private static boolean same(Bundle a, Bundle b) {
        if (!a.keySet().equals(b.keySet())) {
            return false;
        }
        for (String key : a.keySet()) {
            if (!Arrays.deepEquals(new Object[] {a.get(key)}, new Object[] {b.get(key)})) {
                return false;
            }
        }
        return true;
    }

    private final class Pending extends ResultReceiver {
        final int mType;
        final Bundle mParams;

        Pending(int type, Bundle params) {
            super(new Handler(Looper.getMainLooper()));
            mType = type;
            mParams = params;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (mPending.remove(this)) {
                deliver(mType, resultCode == WorkerService.RESULT_SUCCESS, resultData);
            }
        }
    }
}
