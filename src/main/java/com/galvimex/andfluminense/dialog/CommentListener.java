package com.galvimex.andfluminense.dialog;

/**
 * Implemented by the dialog's target fragment or host activity to receive the posted comment.
 */
public interface CommentListener {
    public void onNewComment(String comment);
}
