/*
 * Grid of photos loaded in pages by GET_PHOTOS requests. Each response adds photos whose
 * highImageId has not been seen, in arrival order, and passes the whole list to the adapter. A
 * swipe refresh asks for page 1, and the response clears the old photos while the refresh spinner
 * is still showing. A response of exactly LIMIT photos means more pages may exist.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.LoadMoreListener;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.bo.PhotoFeed;
import com.galvimex.andfluminense.data.PagingBundles;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.helpers.TeamImageUrls;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotosActivity extends NetcoDataActivityWithDrawer implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    /**
     * Compared with the response size to decide whether more pages exist.
     */
    private static final int LIMIT = 30;

    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, PhotosActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ctx.startActivity(intent);
    }

    private PhotosGridAdapter mAdapter;

    /**
     * High-image ids already added, used for duplicate checks and for the next page number.
     */
    private Set<Long> mIds = new HashSet<Long>();

    List<PhotoFeed> mPhotos = new ArrayList<PhotoFeed>();

    private ListView mList;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private boolean mHasMoreItems;

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_photos;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_photos);
        setTitle(R.string.menu_photos);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        TeamImageUrls.setupSwipeRefresh(mSwipeRefreshLayout, this);
        mAdapter = new PhotosGridAdapter(this, this);

        mList = (ListView) findViewById(R.id.list);
        mList.setAdapter(mAdapter);

        // The first page is requested as soon as the grid is ready.
        loadMore();
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle bundle) {
        if (bundle != null) {
            switch (workerType) {
                case GET_PHOTOS:
                    // A refresh is recognised only by the spinner still running, so this check
                    // must come before setRefreshing(false) below.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mIds.clear();
                        mPhotos.clear();
                    }
                    List<PhotoFeed> feeds = bundle.getParcelableArrayList("result");
                    if (feeds != null) {
                        for (PhotoFeed feed : feeds) {
                            // Photos are deduplicated by highImageId, not by object.
                            if (!mIds.contains(feed.highImageId)) {
                                mIds.add(feed.highImageId);
                                mPhotos.add(feed);
                            }
                        }
                    }
                    // A short or missing page stops further loadMore calls.
                    mHasMoreItems = feeds != null && feeds.size() == LIMIT;
                    mAdapter.setItems(mPhotos);
                    break;
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle bundle) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMore() {
        // Rounds the id count up to whole pages and asks for the next: 0 gives 1, 30 gives 59/30 +
        // 1 = 2, 31 gives 60/30 + 1 = 3.
        int page = (mIds.size() + LIMIT - 1) / LIMIT + 1;
        loadRequest(WorkerType.GET_PHOTOS,
                PagingBundles.createPageBundleDefaultLimit(page));
    }

    @Override
    public boolean hasMoreItems() {
        return mHasMoreItems;
    }

    @Override
    public void onRefresh() {
        // Page 1 again; the success callback clears the old items because the spinner is showing.
        loadRequest(WorkerType.GET_PHOTOS,
                PagingBundles.createPageBundleDefaultLimit(1));
    }
}
