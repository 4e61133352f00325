// Stand-in for the DataDroid fork's GenericDataActivityCompat: an AppCompatActivity that sends
// requests to the app's DataService by ordinal and gets their answers as T while it is alive.
package com.foxykeep.datadroid.activity.generic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.foxykeep.datadroid.activity.RequestSender;

public abstract class GenericDataActivityCompat<T> extends AppCompatActivity implements RequestListener<T> {
    private final RequestSender mRequests = new RequestSender() {
        @Override
        protected void deliver(int type, boolean success, Bundle resultData) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (success) {
                onRequestFinishedSuccess(getWorkerTypeByOrdinal(type), resultData);
            } else {
                onRequestFinishedError(getWorkerTypeByOrdinal(type), resultData);
            }
        }
    };

    protected abstract T getWorkerTypeByOrdinal(int ordinal);

    public abstract void loadRequest(T type, Bundle params);

    public abstract void loadRequest(T type, Bundle params, boolean queue);

    public abstract void invalidateRequest(T type);

    public void loadRequest(int type, Bundle params, boolean queue) {
        mRequests.load(this, type, params, queue);
    }

    public void invalidateRequest(int type) {
        mRequests.invalidate(type);
    }
}
