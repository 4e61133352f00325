/*
 * Refreshes SendTweetDialog's send button after each edit with the characters left under the 140
 * limit; the other two callbacks do nothing.
 */
package com.galvimex.andfluminense.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.galvimex.andfluminense.R;

final class TweetTextWatcher implements TextWatcher
{
    final SendTweetDialog dialog;

    TweetTextWatcher(SendTweetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Button button = ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // At 140 characters the count is 0 and sending is still allowed. At 141 the count is -1,
        // the label shows -1 and the button is disabled.
        int remainingCharactersCount = SendTweetDialog.MAX_TWEET_LENGTH - editable.length();
        button.setText(dialog.getString(R.string.twitter_send, remainingCharactersCount));
        button.setEnabled(remainingCharactersCount >= 0);
    }
}
