package com.galvimex.andfluminense.dialog;

import android.content.DialogInterface;

/**
 * Hands the entered comment to the host activity when the post button is pressed.
 */
final class CommentClickListener implements DialogInterface.OnClickListener
{
    final InstagramPostCommentDialog dialog;

    CommentClickListener(InstagramPostCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
        // Without a CommentListener activity the text is discarded; the dialog still closes.
        if (dialog.getActivity() instanceof CommentListener) {
            ((CommentListener) dialog.getActivity()).onNewComment(dialog.mEditText.getText().toString());
        }
    }
}
