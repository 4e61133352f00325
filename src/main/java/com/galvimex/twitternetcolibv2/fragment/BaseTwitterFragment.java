/*
 * Base fragment that chooses between a login view and content, obtains a guest session when none
 * exists, and runs periodic auto refresh. onViewCreated shows ViewSwitcher child 0 when
 * forceLogin() is true and no user session exists; otherwise it shows child 1 and either calls
 * loadData() or starts a guest login whose callback calls loadData(). onResume starts the
 * AutoRefreshTimer and switches to content if a user session appeared meanwhile; onPause cancels
 * the timer. Subclasses override forceLogin, loadData and onAutoRefresh.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.galvimex.twitternetcolibv2.LayoutIds;
import com.galvimex.twitternetcolibv2.ViewIds;
import com.galvimex.twitternetcolibv2.auth.SessionUtils;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BaseTwitterFragment extends Fragment {

    private AutoRefreshTimer mTimer;
    protected ViewSwitcher mSwitcher;
    protected TwitterLoginButton mLoginButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.headerLayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here because onResume starts it without a null check, so the view must exist
        // before the fragment resumes.
        mTimer = new AutoRefreshTimer(this);

        mSwitcher = (ViewSwitcher) view.findViewById(ViewIds.replyButton);
        mLoginButton = (TwitterLoginButton) view.findViewById(ViewIds.screenNameView);

        mLoginButton.setCallback(new LoginCallback(this));

        // Child 0 is kept while a required user login is missing; LoginCallback or onResume later
        // moves to child 1.
        if (forceLogin() && !SessionUtils.hasUserSession()) {
            mSwitcher.setDisplayedChild(0);
        } else {
            mSwitcher.setDisplayedChild(1);
            // A guest login is started only when neither a user nor an app session exists.
            if (SessionUtils.hasAnySession()) {
                loadData();
            } else {
                loginGuest();
            }
        }
    }

    protected boolean forceLogin() {
        return false;
    }

    private void loginGuest() {
        TwitterCore.getInstance().logInGuest(new GuestLoginCallback(this));
    }

    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        mTimer.start();
        // Catches a login finished while this fragment was paused: it switches to content and
        // loads once, since child 0 means no load ran yet.
        if (forceLogin() && mSwitcher.getDisplayedChild() == 0 && SessionUtils.hasUserSession()) {
            mSwitcher.setDisplayedChild(1);
            loadData();
        }
    }

    @Override
    public void onPause() {
        // Cancelled before super.onPause so no refresh tick reaches a paused fragment.
        mTimer.cancel();
        super.onPause();
    }

    protected void onAutoRefresh() {
        // override
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the login button can complete its flow and invoke LoginCallback.
        mLoginButton.onActivityResult(requestCode, resultCode, data);
    }
}
