package com.garlelio.loadingthread;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.garlelio.behavior.AdBehavior;

/**
 * The loading animation in a banner's image view while its ad comes: a bar that fills step by
 * step. Each start() begins a new run, so a refreshed banner animates again.
 */
public class LoadingThread {

    private static final long STEP_MILLIS = 300;

    private final Activity mActivity;
    private final ImageView mImageView;
    private final String mType;
    private final boolean mShowLoadingImages;
    private volatile boolean mRunning;
    private Thread mThread;
    private int mStep;
    private AdBehavior mBehavior;

    public LoadingThread(Activity activity, ImageView imageView, String type, boolean showLoadingImages) {
        mActivity = activity;
        mImageView = imageView;
        mType = type;
        mShowLoadingImages = showLoadingImages;
    }

    public void start() {
        if (!mShowLoadingImages || mImageView == null) {
            return;
        }
        interrupt();
        mRunning = true;
        final Runnable frame = new Runnable() {
            @Override
            public void run() {
                if (mRunning) {
                    loadingImages();
                }
            }
        };
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (mRunning) {
                        mActivity.runOnUiThread(frame);
                        Thread.sleep(STEP_MILLIS);
                    }
                } catch (InterruptedException e) {
                    // stopped
                }
            }
        }, "GarleLioLoading-" + mType);
        mThread.start();
    }

    public void interrupt() {
        mRunning = false;
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    /** Shows the next step of the bar while the ad loads; on the UI thread. */
    public void loadingImages() {
        if (!mShowLoadingImages || !mRunning) {
            return;
        }
        final ClipDrawable bar = new ClipDrawable(new ColorDrawable(Color.GRAY), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        bar.setLevel(2000 * (mStep++ % 5 + 1));
        mImageView.setImageDrawable(bar);
    }

    /** The behaviour that showed the banner this animation was loading, once there is one. */
    public AdBehavior getBehavior() {
        return mBehavior;
    }

    public void setBehavior(AdBehavior behavior) {
        mBehavior = behavior;
    }
}
