package com.galvimex.andfluminense.fragment;

import android.view.View;

import com.galvimex.andfluminense.dialog.InstagramPostCommentDialog;

final class CommentClickListener implements View.OnClickListener {
    final InstagramPhotoDetailsFragment fragment;

    CommentClickListener(InstagramPhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shows a new comment dialog on each tap, added to the fragment manager under the dialog
        // class's simple name. The fragment is its target, so the comment comes back to it.
        InstagramPostCommentDialog dialog = new InstagramPostCommentDialog();
        dialog.setTargetFragment(fragment, 0);
        dialog.show(fragment.getFragmentManager(),
                        InstagramPostCommentDialog.class.getSimpleName());
    }
}
