/*
 * Handles the OK button of the login-required dialog built by TweetActions, forwarding the click
 * to onLoginRequested so the concrete subclass decides how to sign in.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.content.DialogInterface;

final class LoginDialogListener implements android.content.DialogInterface.OnClickListener {

    final TweetActions tweetActions;

    LoginDialogListener(final TweetActions tweetActions) {
        this.tweetActions = tweetActions;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        tweetActions.onLoginRequested();
    }
}
