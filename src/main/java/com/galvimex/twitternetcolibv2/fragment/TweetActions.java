/*
 * Shared handler for the reply, retweet and favorite buttons on a tweet. Each action first checks
 * for a user session and, without one, shows a dialog whose OK button calls onLoginRequested; with
 * one it opens a reply composer or sends the toggling API request. Responses come back through
 * FavoriteCallback and RetweetCallback, which call onTweetUpdated, so subclasses decide how a
 * changed tweet and a login request are shown.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.app.AlertDialog;
import android.content.Context;

import com.galvimex.twitternetcolibv2.R;
import com.galvimex.twitternetcolibv2.auth.SessionUtils;
import com.galvimex.twitternetcolibv2.view.ActionButtonHandler;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

public abstract class TweetActions implements ActionButtonHandler {

    private Context mContext;
    /**
     * One favorite callback serves every request, since it holds nothing but this object.
     */
    private Callback<Tweet> favoriteCallback = new FavoriteCallback(this);

    public TweetActions(final Context context) {
        mContext = context;
    }

    // Shows a login prompt when no user session exists
    private boolean checkLogin() {
        if (!SessionUtils.hasUserSession()) {
            new AlertDialog.Builder(mContext)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, new LoginDialogListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setMessage(R.string.tw__login_required_message)
                    .setTitle(R.string.tw__login_required_title).show();
            // false makes the caller skip the action; it is not performed again after a later
            // login.
            return false;
        }
        return true;
    }

    @Override
    public final void onAnswer(final Tweet tweet) {
        if (checkLogin()) {
            // The reply is prefilled with the author's handle and a trailing space, for example
            // "@name " for screenName name.
            new TweetComposer.Builder(mContext)
                    .text("@" + tweet.user.screenName + " ").show();
        }
    }

    @Override
    public final void onRetweet(final Tweet tweet) {
        if (checkLogin()) {
            // The tweet's current retweeted flag picks the request, so each tap toggles the state;
            // the favorited flag works the same way below.
            if (tweet.retweeted) {
                TwitterCore.getInstance().getApiClient().getStatusesService()
                        .unretweet(tweet.id, false, new RetweetCallback(this, tweet));
            } else {
                TwitterCore.getInstance().getApiClient().getStatusesService()
                        .retweet(tweet.id, false, new RetweetCallback(this, tweet));
            }
        }
    }

    @Override
    public final void onFavorite(final Tweet tweet) {
        if (checkLogin()) {
            if (tweet.favorited) {
                TwitterCore.getInstance().getApiClient().getFavoriteService().destroy(tweet.id, true, favoriteCallback);
            } else {
                TwitterCore.getInstance().getApiClient().getFavoriteService().create(tweet.id, true, favoriteCallback);
            }
        }
    }

    public abstract void onTweetUpdated(Tweet tweet);

    public abstract void onLoginRequested();
}
