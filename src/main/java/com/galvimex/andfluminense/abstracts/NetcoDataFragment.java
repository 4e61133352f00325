/*
 * Base for DataDroid fragments that run WorkerType requests and can repeat them on a timer.
 * addAutoRefresh stores a runnable with its delay, looked up both by runnable and by request
 * ordinal, but does not post it. The runnable is first posted when a request of that type finishes
 * or when the fragment resumes after a pause. On each finished request, the typed success or error
 * callback runs first and then the matching runnable is rescheduled, so refresh cycles chain from
 * one request to the next. onPause removes every pending runnable, and onResume posts them again.
 */
package com.galvimex.andfluminense.abstracts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import com.foxykeep.datadroid.activity.DataFragment;
import com.galvimex.andfluminense.data.WorkerType;

import java.util.HashMap;

public abstract class NetcoDataFragment extends DataFragment implements
        com.foxykeep.datadroid.activity.generic.RequestListener<WorkerType> {

    protected Handler mHandler;
    /**
     * Starts false, so the first onResume posts nothing; onPause sets it and the end of onResume
     * clears it.
     */
    protected boolean mIsPaused = false;
    /**
     * Each auto-refresh runnable mapped to its delay in milliseconds, as passed to
     * Handler.postDelayed.
     */
    private HashMap<Runnable, Long> mRunnables;
    /**
     * WorkerType ordinal to runnable, so a finished request index finds what to reschedule.
     * Registering a second runnable for the same type replaces this entry, while both stay in
     * mRunnables.
     */
    private SparseArray<Runnable> mWorkerTypesRunnables;

    protected Context mAppContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler();
        mRunnables = new HashMap<Runnable, Long>();
        mWorkerTypesRunnables = new SparseArray<Runnable>();
    }

    /**
     * The maps exist only after onCreate has run.
     */
    protected void addAutoRefresh(Runnable runnable, long delay, WorkerType workerType) {
        mRunnables.put(runnable, delay);
        mWorkerTypesRunnables.put(workerType.ordinal(), runnable);
    }

    protected void addAutoRefresh(long delay, WorkerType requestType) {
        addAutoRefresh((Bundle) null, delay, requestType);
    }

    /**
     * The runnable reloads requestType with this same bundle on every tick.
     */
    protected void addAutoRefresh(Bundle savedInstanceState, long delay, WorkerType requestType) {
        // Create the runnable
        Runnable r = new RefreshRunnable(this, requestType, savedInstanceState);

        addAutoRefresh(r, delay, requestType);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Post all runnables only if the fragment was paused
        if (mIsPaused && mRunnables != null && mRunnables.size() != 0) {
            for (Runnable r : mRunnables.keySet()) {
                long delay = mRunnables.get(r);

                // Post the runnable again
                mHandler.postDelayed(r, delay);
            }
        }

        mIsPaused = false;
    }

    /**
     * Removing pending posts before posting again keeps at most one pending post per runnable, so
     * an early finish does not stack a second timer. While paused, nothing is posted.
     */
    private void onRequestFinished(Runnable runnable) {
        if (!mIsPaused && mRunnables != null && mRunnables.size() != 0
                && mRunnables.containsKey(runnable)) {
            long delay = mRunnables.get(runnable);

            // Remove the pending callbacks of this runnable
            mHandler.removeCallbacks(runnable);

            // Restart it
            mHandler.postDelayed(runnable, delay);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mRunnables != null && mRunnables.size() != 0) {
            for (Runnable r : mRunnables.keySet()) {
                mHandler.removeCallbacks(r);
            }
        }

        mIsPaused = true;
    }

    @Override
    public void onRequestFinishedError(int requestIndex, Bundle resultData) {
        // requestIndex is the WorkerType ordinal passed by loadRequest, so values() maps it back
        // to the type.
        WorkerType requestType = WorkerType.values()[requestIndex];

        onRequestFinishedError(requestType, resultData);

        if (mWorkerTypesRunnables != null && mWorkerTypesRunnables.size() != 0
                && mWorkerTypesRunnables.get(requestIndex) != null) {
            // The fragment waits for an auto refresh
            onRequestFinished(mWorkerTypesRunnables.get(requestIndex));
        }
    }

    @Override
    public void onRequestFinishedSuccess(int requestIndex, Bundle resultData) {
        WorkerType requestType = WorkerType.values()[requestIndex];

        onRequestFinishedSuccess(requestType, resultData);

        if (mWorkerTypesRunnables != null && mWorkerTypesRunnables.size() != 0
                && mWorkerTypesRunnables.get(requestIndex) != null) {
            // The fragment waits for an auto refresh
            onRequestFinished(mWorkerTypesRunnables.get(requestIndex));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The application context is kept instead of the activity itself.
        mAppContext = activity.getApplicationContext();
    }

    public View findViewById(int id) {
        // getView() is null before the view is created and after it is destroyed, so calling this
        // then throws NullPointerException.
        return getView().findViewById(id);
    }

    public void loadRequest(WorkerType requestType, Bundle savedInstanceState) {
        loadRequest(requestType, savedInstanceState, false);
    }

    public void loadRequest(WorkerType requestType, Bundle savedInstanceState, boolean showProgressBar) {
        loadRequest(requestType.ordinal(), savedInstanceState, showProgressBar);
    }

    public void invalidateRequest(WorkerType requestType) {
        invalidateRequest(requestType.ordinal());
    }
}
