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

/**
 * Asks for a comment text and hands it to its target fragment or host activity.
 */
public class InstagramPostCommentDialog extends DialogFragment {

    /**
     * Package-private so CommentTextWatcher and CommentClickListener can read the field.
     */
    EditText mEditText;

    private TextWatcher mTextChangeListener = new CommentTextWatcher(this);
    private DialogInterface.OnClickListener mPositiveButtonClickListener = new CommentClickListener(this);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mEditText = new EditText(getActivity());
        mEditText.addTextChangedListener(mTextChangeListener);
        mEditText.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.instagram_post_comment_title)
                .setPositiveButton(R.string.instagram_post, mPositiveButtonClickListener)
                .setNegativeButton(android.R.string.cancel, null)
                .setView(mEditText)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The watcher runs only on edits, so the post button starts in step with the field here.
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .setEnabled(!TextUtils.isEmpty(mEditText.getText()));
    }

}
