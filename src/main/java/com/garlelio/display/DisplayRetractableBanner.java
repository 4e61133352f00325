/*
 * Extends the simple banner with a hide button and a timer that fold the image away. The
 * constructor builds the button, aligned right using the text's layout parameters, and wires it to
 * retract. displayBanner shows the banner as the parent class does, then on the UI thread adds the
 * button beside the image once, makes the text redeploy the banner when tapped, and deploys it.
 * Each deploy restarts a RETRACT_MILLIS timer. retract, called from the timer or the button,
 * cancels the timer and hides the image and button.
 */
package com.garlelio.display;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlelio.GarleLioLibrary;
import com.garlelio.beans.Banniere;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A retractable banner: shown with a hide button beside its text, it retracts by the button or
 * after RETRACT_MILLIS, leaving its text, which deploys it again when tapped.
 */
public class DisplayRetractableBanner extends DisplaySimpleBanner {

    private static final long RETRACT_MILLIS = 10000;

    private final LinearLayout mParent;
    private final ImageButton mImgHide;
    /**
     * Replaced on each deploy. A Timer runs its task on its own thread, which is why retract posts
     * back to the UI thread before it touches any views.
     */
    private Timer mTimer;

    public DisplayRetractableBanner(GarleLioLibrary sdk, Bitmap[] bitmaps, Banniere banner, LinearLayout parent,
            RelativeLayout.LayoutParams txtParams) {
        super(sdk, bitmaps, banner);
        mParent = parent;
        mImgHide = new ImageButton(sdk.getContext());
        mImgHide.setImageResource(android.R.drawable.arrow_down_float);
        // Copies the text's parameters so the button gets the same width, height and rules, then
        // adds right alignment on top.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(txtParams);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mImgHide.setLayoutParams(params);
        mImgHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retract();
            }
        });
    }

    @Override
    public void displayBanner(int defaultImageCode, int dimensionCode, int clicCode) {
        super.displayBanner(defaultImageCode, dimensionCode, clicCode);
        mSdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check stops a second displayBanner from adding the button again, which would
                // throw because a view can have only one parent.
                if (mImgHide.getParent() == null) {
                    ((ViewGroup) mSdk.getImgView().getParent()).addView(mImgHide);
                }
                mSdk.getTxtView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deployeRetractable();
                    }
                });
                deployeRetractable();
            }
        });
    }

    public ImageButton getImgHide() {
        return mImgHide;
    }

    public void cancelTimer() {
        // Does nothing before the first deploy, while mTimer is still null.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /** Shows the banner and its hide button, and retracts it again after RETRACT_MILLIS. */
    public void deployeRetractable() {
        mSdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mParent.setVisibility(View.VISIBLE);
                mSdk.getImgView().setVisibility(View.VISIBLE);
                mImgHide.setVisibility(View.VISIBLE);
                // Cancelling first drops any pending retract, so tapping the text 9 seconds in
                // gives a fresh 10 seconds rather than an immediate retract; a new Timer is needed
                // because a cancelled one cannot schedule again.
                cancelTimer();
                mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        retract();
                    }
                }, RETRACT_MILLIS);
            }
        });
    }

    private void retract() {
        mSdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelTimer();
                // mParent stays visible, so only the image and the hide button disappear.
                mSdk.getImgView().setVisibility(View.GONE);
                mImgHide.setVisibility(View.GONE);
            }
        });
    }
}
