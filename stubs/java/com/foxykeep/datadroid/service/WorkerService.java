// Stand-in for the DataDroid fork's WorkerService: runs each start intent's work on one background
// thread through the subclass's onHandleIntent(Intent) and answers the sender's ResultReceiver.
package com.foxykeep.datadroid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.request.Request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class WorkerService extends Service {
    public static final String EXTRA_WORKER_TYPE = "com.foxykeep.datadroid.extras.workerType";
    public static final String EXTRA_PARAMS = "com.foxykeep.datadroid.extras.params";
    public static final String EXTRA_RECEIVER = "com.foxykeep.datadroid.extras.receiver";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_ERROR = -1;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    onHandleIntent(intent);
                } catch (RuntimeException e) {
                    sendRuntimeFailure(intent);
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mExecutor.shutdown();
        super.onDestroy();
    }

    protected abstract void onHandleIntent(Intent intent);

    // Nothing in the callers tells a() and b() apart: both run the request and answer.
    protected void a(Intent intent, Request request) {
        run(intent, request);
    }

    protected void b(Intent intent, Request request) {
        run(intent, request);
    }

    protected void sendFailure(Intent intent) {
        send(intent, RESULT_ERROR, new Bundle());
    }

    protected void sendRuntimeFailure(Intent intent) {
        send(intent, RESULT_ERROR, new Bundle());
    }

    private void run(Intent intent, Request request) {
        final Bundle extras = intent.getBundleExtra(EXTRA_PARAMS);
        final Bundle params = extras == null ? new Bundle() : new Bundle(extras);
        final Bundle result = request.execute(params);
        if (result != null) {
            send(intent, RESULT_SUCCESS, result);
        } else {
            final Bundle error = new Bundle();
            if (params.containsKey(Request.RESPONSE_CODE)) {
                error.putInt(Request.RESPONSE_CODE, params.getInt(Request.RESPONSE_CODE));
            }
            send(intent, RESULT_ERROR, error);
        }
    }

    /** Answers on the main thread, whatever thread the receiver itself would use. */
    private static void send(Intent intent, final int code, final Bundle data) {
        final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    receiver.send(code, data);
                }
            });
        }
    }
}
