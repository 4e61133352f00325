/*
 * Opens the matches screen for its item fragment's match, read at click time, using the clicked
 * view's context.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;

import com.galvimex.andfluminense.phone.MatchesActivity;

final class PrevNextItemClickListener implements View.OnClickListener {
    final PrevNextItemFragment fragment;

    PrevNextItemClickListener(PrevNextItemFragment prevnextitemfragment) {
        fragment = prevnextitemfragment;
    }

    @Override
    public final void onClick(View view) {
        MatchesActivity.launch(view.getContext(), fragment.mMatch);
    }
}
