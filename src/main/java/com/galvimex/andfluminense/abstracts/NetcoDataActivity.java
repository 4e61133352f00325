/*
 * A base activity for DataDroid-style requests keyed by WorkerType. It maps WorkerType to and from
 * its ordinal for the generic base class, creates a Handler and reads the tablet flag before
 * asking the subclass to build its layout. It also ties an ad banner and an analytics screen hit
 * to the lifecycle. onStart finds the ad view once the layout exists, and onPause/onResume pause
 * and resume it and keep mIsPaused in step. startActivity falls back through several attempts when
 * no activity matches an intent.
 */
package com.galvimex.andfluminense.abstracts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.foxykeep.datadroid.activity.generic.GenericDataActivityCompat;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.data.WorkerType;

public abstract class NetcoDataActivity extends GenericDataActivityCompat<WorkerType> {

    /**
     * Null when the layout has no R.id.adview; it is looked up again on every onStart.
     */
    PublisherAdView mAdView;

    protected Handler mHandler;

    protected boolean mIsTablet = false;

    private OnActivityResultListener mActivityResultListener;

    /**
     * True between onPause and onResume, so subclasses can skip UI work while in the background.
     */
    protected boolean mIsPaused = false;

    public abstract void setContentView();

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        mHandler = new Handler();
        // The subclass layout is built after mHandler and mIsTablet are set, so it can use both.
        setContentView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
        mIsPaused = true;
    }

    public void setOnActivityResultListener(OnActivityResultListener listener) {
        mActivityResultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected WorkerType getWorkerTypeByOrdinal(int ordinal) {
        // The inverse of the ordinal() calls below; it relies on the enum order staying the same
        // between sending and receiving.
        return WorkerType.values()[ordinal];
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle resultData) {

    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle resultData) {

    }

    @Override
    public void loadRequest(WorkerType requestType, Bundle params) {
        // Requests are not queued by default.
        loadRequest(requestType, params, false);
    }

    @Override
    public void loadRequest(WorkerType requestType, Bundle params, boolean queue) {
        loadRequest(requestType.ordinal(), params, queue);
    }

    @Override
    public void invalidateRequest(WorkerType requestType) {
        invalidateRequest(requestType.ordinal());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        mIsPaused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics is sent only when the Application implements TrackerProvider.
        if (getApplicationContext() instanceof TrackerProvider) {
            final Tracker tracker = ((TrackerProvider) getApplicationContext()).getTracker(getString(R.string.ga_trackingId));
            // The screen is reported under the concrete subclass's class name.
            tracker.setScreenName(getClass().getName());
            tracker.enableAdvertisingIdCollection(true);
            tracker.send(new HitBuilders.AppViewBuilder().build());
        }
        // Runs on every start, so the ad is requested again each time the activity comes back to
        // the foreground.
        mAdView = (PublisherAdView) findViewById(R.id.adview);
        if (mAdView != null) {
            mAdView.setAdListener(new AdStateListener(this));
            // The request carries a fixed test-device id, so that device is served test ads.
            mAdView.loadAd(new PublisherAdRequest.Builder().addTestDevice("9E7FB4A2B3AC9AC7BBFD642F4DF71E99").build());
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // If no activity is found, retry without the HTC linkify component, then fall back to a chooser.
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException anfex) {
            try{
                // Clears an explicit HTC linkify component so the retry is resolved by the
                // intent's action and data alone.
                if (intent.getComponent() != null && ".HtcLinkifyDispatcherActivity".equals(intent.getComponent().getShortClassName())) {
                    intent.setComponent(null);
                }

                super.startActivity(intent);
            } catch (ActivityNotFoundException anfex2){
                // A chooser is the last resort, and any exception it throws is passed on to the
                // caller.
                Intent chooser = Intent.createChooser(intent, null);
                super.startActivity(chooser);
            }
        }

    }

}
