/*
 * Send-button handler that posts the dialog's current text through the Twitter SDK's statuses
 * service; the AlertDialog button closes the dialog by itself.
 */
package com.galvimex.andfluminense.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.twitter.sdk.android.core.TwitterCore;

final class TweetClickListener implements DialogInterface.OnClickListener
{
    final SendTweetDialog dialog;

    TweetClickListener(SendTweetDialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onClick(DialogInterface d, int arg1) {
        Activity activity = dialog.getActivity();
        // The text is read on tap, so it includes every edit.
        String tweetText = dialog.mEditText.getText().toString();
        TwitterCore.getInstance().getApiClient().getStatusesService().update(tweetText, null, null);
    }
}
