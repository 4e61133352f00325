/*
 * Builds the grid and its listeners, starts the refresh spinner and requests the first page. Each
 * page request is a GET_INSTAGRAM_FEEDS load carrying the stored next_url. Its result comes back
 * through onRequestFinishedSuccess, which grows or replaces mFeeds, keeps the new next_url and
 * sets mHasMore. Success and error both stop the spinner. Sign-in state comes from InstagramUtils
 * and is read each time the menu is prepared.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.bo.InstagramFeeds;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.netcoinstagramlib.InstagramHelper;
import com.galvimex.netcoinstagramlib.InstagramUtils;
import com.galvimex.netcoinstagramlib.bo.InstagramFeed;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the club account's Instagram posts. Scrolling near the end loads the next page by its
 * next_url; pull-to-refresh reloads the first page. The menu signs in to or out of Instagram.
 */
public class InstagramActivity extends NetcoDataActivityWithDrawer {

    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, InstagramActivity.class);
        // CLEAR_TOP brings an existing instance forward and closes the activities above it;
        // NO_ANIMATION skips the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ctx.startActivity(intent);
    }

    SwipeRefreshLayout mRefreshLayout;
    /**
     * True while the last page loaded had a non-empty next_url.
     */
    boolean mHasMore;
    InstagramFeedAdapter mAdapter;
    /**
     * Every post loaded so far, in load order; the adapter is given this same list after each
     * page.
     */
    private List<InstagramFeed> mFeeds = new ArrayList<InstagramFeed>();
    /**
     * Null until the first page answers, and again after a page without next_url.
     */
    private String mNextUrl;

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_instagram;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_instagram);
        setTitle(R.string.instagram);

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRefreshLayout.setOnRefreshListener(new InstagramRefreshListener(this));
        mAdapter = new InstagramFeedAdapter();
        mAdapter.setFeedClickListener(new InstagramFeedClickHandler(this));

        GridLayoutManager glm = new GridLayoutManager(this, getResources().getInteger(R.integer.instagram_columns));
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(glm);
        list.setAdapter(mAdapter);
        list.addOnScrollListener(new InstagramScrollListener(this, glm));

        // Posting defers the starter until this setup has returned and the layout is attached.
        mRefreshLayout.post(new InstagramRefreshStarter(this));
        // The first call carries a null next_url.
        loadMore();
    }

    /**
     * Without a next_url the request builds the first page's URL.
     */
    void loadMore() {
        Bundle bundle = new Bundle();
        bundle.putString("next_url", mNextUrl);
        loadRequest(WorkerType.GET_INSTAGRAM_FEEDS, bundle);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle bundle) {
        // Other request types and null bundles change nothing, but they still stop the spinner
        // below.
        if (bundle != null && workerType == WorkerType.GET_INSTAGRAM_FEEDS) {
            final InstagramFeeds feeds = bundle.getParcelable("result");
            if (feeds != null) {
                // A refresh replaces the list, a next page is appended.
                if (bundle.getBoolean("autorefresh")) {
                    mFeeds.clear();
                }
                mFeeds.addAll(feeds.feeds);
                mNextUrl = feeds.nextUrl;
                // A missing or empty next_url sets mHasMore false; a page that has one keeps it
                // true for the next load.
                mHasMore = !TextUtils.isEmpty(mNextUrl);
                mAdapter.setFeeds(mFeeds);
            }
        }
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle bundle) {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.instagram, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The title is chosen each time the menu is prepared, so it follows any sign-in or
        // sign-out made since.
        menu.findItem(R.id.instagram_login).setTitle(InstagramUtils.isLoggedIn(this) ? R.string.instagram_logout : R.string.instagram_login);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.instagram_login) {
            return super.onOptionsItemSelected(item);
        }
        // Signing in goes through Instagram's page, whose redirect InstagramWebViewClient catches.
        if (InstagramUtils.isLoggedIn(this)) {
            // Stays on this screen; the menu title flips the next time the menu is prepared.
            InstagramHelper.logout(this);
        } else {
            startActivity(InstagramWebActivity.getLaunchIntent(this, InstagramHelper.getAuthorizeUrl(this)));
        }
        return true;
    }
}
