/*
 * Shows a paged grid of pictures from the club's Instagram account, whose id comes from a string
 * resource. loadMore requests LIMIT items and passes the id of the last loaded picture as max_id,
 * so each page continues where the previous one ended. Results are appended to mUpdates and handed
 * to the adapter, and only a full page keeps hasMoreItems true. Login and logout broadcasts are
 * received from onCreate to onDestroy, while the refresh broadcast is registered only while
 * resumed and logged in. refresh clears the list and starts again from the first page.
 */
package com.galvimex.andfluminense.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.LoadMoreListener;
import com.galvimex.netcoinstagramlib.InstagramUtils;
import com.galvimex.netcoinstagramlib.abstracts.InstagramDataFragment;
import com.galvimex.netcoinstagramlib.bo.InstagramFeed;
import com.galvimex.netcoinstagramlib.data.InstagramRequest;
import com.galvimex.netcoinstagramlib.session.SessionHelper;

import java.util.ArrayList;
import java.util.List;

public class IntagramPhotoListFragment extends InstagramDataFragment implements LoadMoreListener {

	/**
	 * Page size, which also decides paging: a page shorter than 30 items means there is nothing
	 * more to load.
	 */
	private static final int LIMIT = 30;
	/**
	 * The adapter is given this same list through setItems, and refresh clears it in place.
	 */
	ArrayList<InstagramFeed> mUpdates = new ArrayList<InstagramFeed>();
	private boolean mHasMoreItems;
	private String mAccountId;
	private ViewSwitcher mSwitcher;
	private GridView mList;
	private InstagramFeedAdapter mAdapter;
	boolean mIsLogged;
	boolean mIsRefreshReceiverRegistered;
	private boolean mIsInstagrammConnectedReceiverRegistered;
	boolean mIsLoading;
	private BroadcastReceiver mInstagramUserConnected = new LoginReceiver(this);
	private BroadcastReceiver mInstagramUserDisconnected = new LogoutReceiver(this);
	BroadcastReceiver onRefreshClicked = new LoggedInReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().registerReceiver(mInstagramUserConnected, new IntentFilter("com.galvimex.netcoinstagramlib.InstagramUserConnected"));
		getActivity().registerReceiver(mInstagramUserDisconnected, new IntentFilter("com.galvimex.netcoinstagramlib.InstagramUserDisconnected"));
		// One flag covers both receivers because they are registered and unregistered together.
		mIsInstagrammConnectedReceiverRegistered = true;
		mAccountId = getString(R.string.instagram_club_account);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.instagram_photo_fragment, parent, false);
	}

	@Override
	public void onViewCreated(View v, Bundle state) {
		super.onViewCreated(v, state);
		// This decides in onResume whether to listen for refresh broadcasts.
		if(InstagramUtils.isLoggedIn(getActivity())) {
			mIsLogged = true;
		}
		mSwitcher = (ViewSwitcher) v.findViewById(R.id.content_switcher);

        TextView header = (TextView) findViewById(R.id.header);
        header.setText(R.string.instagram);
        header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_instagram_colored, 0, 0, 0);
        header.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.m5));
		mAdapter = new InstagramFeedAdapter(this);
		mList = (GridView) findViewById(R.id.list);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new PhotoItemClickListener(this));
		// The first page is requested as soon as the views exist; with no token nothing loads and
		// the switcher keeps its first child.
		loadMore();
	}

	@Override
	public void onRequestFinishedSuccess(InstagramRequest requestType, Bundle bundle) {
		switch (requestType) {
		case GET_INSTAGRAM_ACCOUNT_PICTURES_LIST:
			// Child 1 holds the grid, and it is shown on error as well, so the first child is only
			// visible while the first request runs.
			mSwitcher.setDisplayedChild(1);
			final List<Parcelable> result = bundle.getParcelableArrayList("result");
			if (result != null) {
				mUpdates.addAll((List<InstagramFeed>)((List)result));
			}
			// A page of exactly 30 allows another request, while 12 items or a null result stop
			// paging.
			mHasMoreItems = result != null && result.size() == LIMIT;
			mAdapter.setItems(mUpdates);
			setLoading(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestFinishedError(InstagramRequest requestType, Bundle bundle) {
		switch (requestType) {
		case GET_INSTAGRAM_ACCOUNT_PICTURES_LIST:
			mSwitcher.setDisplayedChild(1);
			setLoading(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void notifyDataSetChanged() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void loadMore() {
		String token = SessionHelper.getAccessToken(getActivity());
		if (!TextUtils.isEmpty(token)) {
			Bundle args = new Bundle();
			args.putString("id", mAccountId);
			args.putString("token", token);
			// An empty list means the first page, so no max_id is sent.
			if (mUpdates != null && !mUpdates.isEmpty()) {
				args.putString("max_id", mUpdates.get(mUpdates.size() - 1).id);
			}
			args.putInt("limit", LIMIT);
			loadRequest(InstagramRequest.GET_INSTAGRAM_ACCOUNT_PICTURES_LIST, args);
		}
	}

	/**
	 * Clearing and resetting the adapter empties the grid at once, and loadMore then finds an
	 * empty list and omits max_id.
	 */
	final void refresh() {
		mUpdates.clear();
		if (mAdapter != null) {
			mAdapter.setItems(mUpdates);
		}
		loadMore();
	}

	protected void setLoading(boolean isLoading) {
		mIsLoading = isLoading;
	}

	@Override
	public boolean hasMoreItems() {
		return mHasMoreItems;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag keeps the refresh receiver from being registered twice; onPause removes it, so
		// it listens only while resumed.
		if (mIsLogged && !mIsRefreshReceiverRegistered) {
			getActivity().registerReceiver(onRefreshClicked, new IntentFilter("com.galvimex.netcoinstagramlib.RefreshClicked"));
			mIsRefreshReceiverRegistered = true;
		}
	}

	@Override
	public void onPause() {
		if (mIsRefreshReceiverRegistered) {
			getActivity().unregisterReceiver(onRefreshClicked);
			mIsRefreshReceiverRegistered = false;
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Both login receivers are removed here, pairing with their registration in onCreate.
		if (mIsInstagrammConnectedReceiverRegistered) {
			getActivity().unregisterReceiver(mInstagramUserConnected);
			getActivity().unregisterReceiver(mInstagramUserDisconnected);
			mIsInstagrammConnectedReceiverRegistered = false;
		}
		super.onDestroy();
	}

}
