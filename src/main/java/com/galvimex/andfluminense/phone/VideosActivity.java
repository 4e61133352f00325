/*
 * Shows a paged list of videos with swipe-to-refresh and load-more. loadMore asks for the next
 * page of 15 based on the item count, and onRefresh asks for page 1. onRequestFinishedSuccess
 * appends results, or replaces the list while a refresh is showing. The adapter gets this activity
 * as its load-more source, and hasMoreItems reports whether the last page came back full.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.LoadMoreListener;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.bo.VideoFeed;
import com.galvimex.andfluminense.data.PagingBundles;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.utils.HeaderSectionSimpleListView;

import java.util.ArrayList;

public class VideosActivity extends NetcoDataActivityWithDrawer implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

	private static final int LIMIT = 15;

	/**
	 * Clear-top reuses an instance already in the task and closes the screens above it;
	 * no-animation suppresses the transition.
	 */
	public static void launch(Context context) {
		final Intent i = new Intent(context, VideosActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(i);
	}

	protected static final int RECOVERY_DIALOG_REQUEST = 1;

	private SwipeRefreshLayout mSwipeRefreshLayout;
	private ViewSwitcher mSwitcher;
	VideoListAdapter mAdapter;

	private ArrayList<VideoFeed> mVideos = new ArrayList<VideoFeed>();
	private boolean mHasMoreItems;

	@Override
	public int getRibbonMenuId() {
		return R.id.ribbon_menu_videos;
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_videos);
		setTitle(R.string.menu_videos);

		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		TeamImageUrls.setupSwipeRefresh(mSwipeRefreshLayout, this);

		mSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);

		final HeaderSectionSimpleListView listView = (HeaderSectionSimpleListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new VideoItemClickListener(this));
		mAdapter = new VideoListAdapter(this, this);
		listView.setAdapter(mAdapter); 

		// The adapter is still empty here, so this fetches page 1.
		loadMore();
	}

	@Override
	public void onRequestFinishedSuccess(WorkerType type, Bundle request) {
		mSwitcher.setDisplayedChild(1);

		switch (type) {
		case GET_VIDEOS:
			ArrayList<VideoFeed> videos = request.getParcelableArrayList("result");

			// A null result or a page shorter than 15 marks the end; a full page allows another
			// load.
			mHasMoreItems = videos != null && videos.size() >= LIMIT;

			// A result that arrives while the swipe indicator is on replaces the list instead of
			// being appended.
			if (mSwipeRefreshLayout.isRefreshing()) {
				mVideos.clear();
			}

			if (videos != null) {
				mVideos.addAll(videos);
			}
			mAdapter.setItems(mVideos);
			break;
		default:
			break;
		}
		// Runs for every request type and ends the indicator whichever load started it.
		mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onRequestFinishedError(WorkerType type, Bundle request) {
		// The content switcher is left as it was on error.
		mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void loadMore() {
		// Page number comes from the items already shown: 30 items give page 3, and 31 items also
		// give page 3.
		int listeningPage = (mAdapter.getItems().size() / LIMIT) + 1;
		Bundle b = PagingBundles.createPagedBundle(LIMIT, listeningPage);
		loadRequest(WorkerType.GET_VIDEOS, b);
	}

	@Override
	public boolean hasMoreItems() {
		return mHasMoreItems;
	}

	@Override
	public void onRefresh() {
		Bundle b = PagingBundles.createPagedBundle(LIMIT, 1);
		loadRequest(WorkerType.GET_VIDEOS, b);
	}
}
