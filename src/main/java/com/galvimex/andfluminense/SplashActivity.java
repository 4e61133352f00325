/*
 * Full-screen splash that shows layout_splash and runs a SplashFinisher after SPLASH_TIME through
 * a Handler; onDestroy cancels that pending run.
 */
package com.galvimex.andfluminense;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class SplashActivity extends FragmentActivity {

    /**
     * Delay in milliseconds before the finisher runs, i.e. 3 seconds.
     */
    private static final long SPLASH_TIME = 3000;

    private final Handler mHandler = new Handler();

    private final Runnable mFinisher = new SplashFinisher(this);

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(Bundle savedInstanceState) {
        final View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars and lays content out behind them; applied to the
        // decor view before super.onCreate.
        final int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);
        // The finisher runs once, 3000 ms after creation, unless onDestroy removes it first.
        mHandler.postDelayed(mFinisher, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        // Leaving or rotating the splash drops its pending hand-over to home; a recreated splash
        // posts its own.
        mHandler.removeCallbacks(mFinisher);
        super.onDestroy();
    }
}
