// Stand-in for Twitter Kit's TwitterLoginButton: a click signs the user in at once (no OAuth
// exchange), makes the new TwitterSession active and hands it to the callback.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {

    private Callback<TwitterSession> mCallback;

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback<TwitterSession> callback) {
        mCallback = callback;
    }

    @Override
    public boolean performClick() {
        TwitterSession session = new TwitterSession();
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        if (mCallback != null) {
            mCallback.success(new Result<>(session));
        }
        return super.performClick();
    }

    // The sign-in ends at the click, so no activity result is awaited.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
