/*
 * Sets up Fabric with the Twitter and TweetComposer kits and starts BugSense crash reporting when
 * the process starts. It also hands out Google Analytics trackers, cached by id.
 */
package com.galvimex.andfluminense;

import android.app.Application;

import com.bugsense.trace.BugSenseHandler;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.galvimex.andfluminense.abstracts.TrackerProvider;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.HashMap;

public class NetcoApplication extends Application implements TrackerProvider {

    /**
     * Trackers keyed by tracker id; touched only inside the synchronized getTracker.
     */
    private HashMap<String, Tracker> mTrackers = new HashMap<String, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
        final TwitterAuthConfig authConfig = new TwitterAuthConfig(getString(R.string.consumer_key),
                getString(R.string.consumer_secret));
        io.fabric.sdk.android.Fabric.with(this, new com.b.a.a_2(), new com.twitter.sdk.android.Twitter(authConfig), new TweetComposer());
        try {
            // A failing BugSense start is swallowed, so the app still launches, just without crash
            // reporting.
            BugSenseHandler.initAndStartSession(this, getString(R.string.bugsense_apikey));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final synchronized Tracker getTracker(String trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker = analytics.newTracker(trackerId);
            tracker.enableAdvertisingIdCollection(true);
            mTrackers.put(trackerId, tracker);
        }
        return mTrackers.get(trackerId);
    }
}
