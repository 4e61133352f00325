/*
 * Base fragment that sends InstagramRequest values to InstagramService by ordinal. Each result is
 * routed back to the subclass's success or error callback, with the ordinal mapped back to its
 * enum constant.
 */
package com.galvimex.netcoinstagramlib.abstracts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.foxykeep.datadroid.activity.RequestSender;
import com.galvimex.netcoinstagramlib.data.InstagramRequest;
import com.galvimex.netcoinstagramlib.service.InstagramService;

/**
 * Fragment that sends InstagramRequests to InstagramService and gets their results while it is
 * added.
 */
public abstract class InstagramDataFragment extends Fragment {

    private final RequestSender mRequests = new RequestSender() {
        @Override
        protected String service() {
            return InstagramService.class.getName();
        }

        @Override
        protected void deliver(int type, boolean success, Bundle resultData) {
            // Results that arrive after the fragment is detached are dropped, so subclass
            // callbacks only run while it is attached.
            if (!isAdded()) {
                return;
            }
            if (success) {
                // The type is the ordinal sent by loadRequest, so values()[type] recovers the same
                // constant; for example, 2 gives COMMENT_INSTAGRAM_FEED.
                onRequestFinishedSuccess(InstagramRequest.values()[type], resultData);
            } else {
                onRequestFinishedError(InstagramRequest.values()[type], resultData);
            }
        }
    };

    public abstract void onRequestFinishedSuccess(InstagramRequest request, Bundle resultData);

    public abstract void onRequestFinishedError(InstagramRequest request, Bundle resultData);

    public abstract void notifyDataSetChanged();

    public View findViewById(int id) {
        // Only valid while the fragment has a view: before onCreateView or after onDestroyView,
        // getView() is null and this throws NullPointerException.
        return getView().findViewById(id);
    }

    public void loadRequest(InstagramRequest request, Bundle params) {
        // With no activity attached, the request is skipped silently and no callback follows.
        if (getActivity() != null) {
            mRequests.load(getActivity(), request.ordinal(), params, false);
        }
    }
}
