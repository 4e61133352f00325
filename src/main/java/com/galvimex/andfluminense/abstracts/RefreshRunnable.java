/*
 * One auto-refresh tick for a fragment: it invalidates its WorkerType request and then loads it
 * again with the bundle captured at registration.
 */
package com.galvimex.andfluminense.abstracts;

import android.os.Bundle;

import com.galvimex.andfluminense.data.WorkerType;

final class RefreshRunnable implements Runnable {

	private final WorkerType workerType;
	private final NetcoDataFragment fragment;
	private final Bundle bundle;

	RefreshRunnable(NetcoDataFragment fragment, WorkerType workerType, Bundle bundle) {
		this.fragment = fragment;
		this.workerType = workerType;
		this.bundle = bundle;
	}

	@Override
	public final void run() {
		fragment.invalidateRequest(workerType);
		fragment.loadRequest(workerType, bundle);
	}
}
