/*
 * Runs the home screen: a pull-to-refresh list of videos topped by two header views that hold a
 * news fragment and a previous/next match fragment. setContentView builds the list and requests
 * the first page of videos. The GET_VIDEOS result fills the adapter, and every request outcome
 * stops the refresh spinner. A pull to refresh broadcasts ACTION_HOME_REFRESH locally and reloads
 * the videos. Each creation or new intent loads a fresh interstitial ad, which open shows only
 * once it has loaded.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.data.PagingBundles;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.fragment.NewsHomeFragment;
import com.galvimex.andfluminense.fragment.PrevNextFragment;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.andpush.PushManager;

import java.util.ArrayList;

public class HomeActivity extends NetcoDataActivityWithDrawer implements
        OnPageChangeListener, OnRefreshListener {

    protected static final int RECOVERY_DIALOG_REQUEST = 1;
    public static final String ACTION_HOME_REFRESH = "action_home_refresh";
    ListView mListView;
    VideoFeedAdapter mAdapter = new VideoFeedAdapter();
    private LocalBroadcastManager mLocalBroadcastManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    // Ads
    private PublisherInterstitialAd mInterstitialAd;

    public static void launch(final Context context) {
        final Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        super.onCreate(savedInstanceState);
        // Registers for push messages with the sender id and API secret taken from string
        // resources.
        PushManager.initPush(this, getString(R.string.gcm_sender_id), getString(R.string.nsapi_secret));
        // Runs the ad setup in onNewIntent for the launching intent too, so the first visit also
        // loads an interstitial.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A new interstitial replaces any earlier one on every new intent.
        mInterstitialAd = new PublisherInterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
        // The fully qualified name refers to the package-level HomeAdListener, not the nested
        // class declared below.
        mInterstitialAd.setAdListener(new com.galvimex.andfluminense.phone.HomeAdListener(this, (byte) 0));
        mInterstitialAd
                .loadAd(new PublisherAdRequest.Builder()
                        .addTestDevice(
                                "YOUR_TEST_DEVICE_ID")
                        .build());
    }

    @Override
    public void onRequestFinishedSuccess(final WorkerType type, final Bundle data) {
        switch (type) {
            case GET_VIDEOS:
                ArrayList parcelableArrayList = data
                        .getParcelableArrayList("result");
                // A missing result clears the list instead of leaving stale items.
                if (parcelableArrayList == null) {
                    parcelableArrayList = new ArrayList();
                }
                mAdapter.setItems(parcelableArrayList);
                break;
            default:
                break;
        }
        // Stops the spinner for every request type, not only GET_VIDEOS.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestFinishedError(final WorkerType type, final Bundle data) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_home);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        TeamImageUrls.setupSwipeRefresh(mSwipeRefreshLayout, this);

        mListView = (ListView) findViewById(R.id.list_view);
        final View headerNews = LayoutInflater.from(this).inflate(
                R.layout.container_home_news_fragment, mListView, false);
        final View headerPrevNext = LayoutInflater.from(this).inflate(
                R.layout.container_home_prev_next_match_fragment, mListView, false);

        // Headers are added before setAdapter, which older platform versions require.
        mListView.addHeaderView(headerNews);
        mListView.addHeaderView(headerPrevNext);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);

        // Places the two fragments into the containers inside the inflated header views.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_home_news, new NewsHomeFragment())
                .replace(R.id.container_home_prev_next_match, new PrevNextFragment())
                .commit();

        loadRequest(WorkerType.GET_VIDEOS,
                PagingBundles.createPagedBundle(10, 1));
    }

    /**
     * Shows the interstitial through open as soon as it loads.
     */
    private class HomeAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
            HomeActivity.this.open();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the spinner so it is not left running while the activity is stopped.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    final void close() {
        // Detaching the listener keeps a later load from reaching its callbacks.
        mInterstitialAd.setAdListener(null);
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_home;
    }

    final void open() {
        // Shows only a loaded ad; before loading finishes, or with no ad created, nothing happens.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private final AdapterView.OnItemClickListener mOnItemClickListener = new HomeVideoItemClickListener(this);

    @Override
    public void onRefresh() {
        // Tells local receivers to refresh, then reloads the videos the same way as the first
        // load.
        LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(new Intent(ACTION_HOME_REFRESH));
        loadRequest(WorkerType.GET_VIDEOS,
                PagingBundles.createPagedBundle(10, 1));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mSwipeRefreshLayout != null) {
            // Pull-to-refresh is enabled only while the pager is idle, so dragging between pages
            // cannot start a refresh.
            mSwipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
        }
    }
}
