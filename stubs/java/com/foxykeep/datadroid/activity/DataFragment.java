// Stand-in for the DataDroid fork's DataFragment: a support Fragment that sends requests to the app's
// DataService by type ordinal and gets their answers while it is added.
package com.foxykeep.datadroid.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class DataFragment extends Fragment {
    private final RequestSender mRequests = new RequestSender() {
        @Override
        protected void deliver(int type, boolean success, Bundle resultData) {
            if (!isAdded()) {
                return;
            }
            if (success) {
                onRequestFinishedSuccess(type, resultData);
            } else {
                onRequestFinishedError(type, resultData);
            }
        }
    };

    public abstract void onRequestFinishedError(int type, Bundle resultData);

    public abstract void onRequestFinishedSuccess(int type, Bundle resultData);

    public void loadRequest(int type, Bundle params, boolean queue) {
        if (getActivity() != null) {
            mRequests.load(getActivity(), type, params, queue);
        }
    }

    public void invalidateRequest(int type) {
        mRequests.invalidate(type);
    }
}
