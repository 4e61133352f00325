/*
 * Shows or hides the activity's mAdView banner based on ad load results: a failed load sets it
 * GONE so it takes no layout space, and a successful load makes it visible.
 */
package com.galvimex.andfluminense.abstracts;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdStateListener extends AdListener {

	final NetcoDataActivity activity;

	AdStateListener(NetcoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		activity.mAdView.setVisibility(View.GONE);
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		activity.mAdView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAdOpened() {
		super.onAdOpened();
	}
}
