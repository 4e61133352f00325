/*
 * Shows an editable text, prefilled from its arguments, with a send button that shows how many of
 * 140 characters remain. TweetTextWatcher updates that count after each edit, and
 * TweetClickListener posts the text.
 */
package com.galvimex.andfluminense.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvimex.andfluminense.R;

public class SendTweetDialog extends DialogFragment {

    private static final String EXTRA_TEXT = "extra_text";
    static final int MAX_TWEET_LENGTH = 140;
    EditText mEditText;
    private DialogInterface.OnClickListener mPositiveClickListener = new TweetClickListener(this);
    private TextWatcher mTextChangeListener = new TweetTextWatcher(this);

    public static SendTweetDialog newInstance(String text) {
        Bundle args = new Bundle();
        // Null becomes an empty string, so onCreateDialog can always measure the text.
        args.putString(EXTRA_TEXT, text == null ? "" : text);
        SendTweetDialog dialog = new SendTweetDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String text = getArguments().getString(EXTRA_TEXT);
        // A non-empty prefill gets a trailing space so typing continues after it, and the cursor
        // is then placed at the end.
        if (!TextUtils.isEmpty(text)) {
            text += " ";
        }
        mEditText = new EditText(getActivity());
        mEditText.setText(text);
        mEditText.setSelection(mEditText.getText().length());
        mEditText.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The watcher is attached after setText, so it does not fire before the dialog exists; the
        // first count is computed here instead.
        mEditText.addTextChangedListener(mTextChangeListener);
        // For a prefill of "Goal" the text becomes "Goal ", five characters long, so the button
        // first reads 135 remaining.
        int remainingCharactersCount = MAX_TWEET_LENGTH - text.length();
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.twitter_compose_title))
                .setPositiveButton(
                        getString(R.string.twitter_send, remainingCharactersCount),
                        mPositiveClickListener)
                .setNegativeButton(android.R.string.cancel, null)
                .setView(mEditText)
                .create();
    }

}
