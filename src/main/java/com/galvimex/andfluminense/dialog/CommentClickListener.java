package com.galvimex.andfluminense.dialog;

import android.content.DialogInterface;

/**
 * Hands the entered comment to the target fragment or host activity when the post button is pressed.
 */
final class CommentClickListener implements DialogInterface.OnClickListener
{
    final InstagramPostCommentDialog dialog;

    CommentClickListener(InstagramPostCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
        // The target fragment gets the text, else the activity; without a CommentListener the text
        // is discarded and the dialog still closes.
        Object listener = dialog.getTargetFragment() instanceof CommentListener ? dialog.getTargetFragment() : dialog.getActivity();
        if (listener instanceof CommentListener) {
            ((CommentListener) listener).onNewComment(dialog.mEditText.getText().toString());
        }
    }
}
