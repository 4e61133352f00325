/*
 * Keeps the post button of InstagramPostCommentDialog in step with its comment field after every
 * edit; the other two callbacks do nothing.
 */
package com.galvimex.andfluminense.dialog;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {
    final InstagramPostCommentDialog dialog;

    CommentTextWatcher(InstagramPostCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Button index -1 is DialogInterface.BUTTON_POSITIVE, and the cast holds because
     * InstagramPostCommentDialog builds an AlertDialog.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        // Enable the positive button only while the comment is not empty.
        ((AlertDialog) dialog.getDialog()).getButton(-1).setEnabled(!TextUtils.isEmpty(dialog.mEditText.getText()));
    }
}
