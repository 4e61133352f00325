/*
 * Opens a news activity when one of two buttons is clicked. The clicked view's id selects which
 * activity's launch method is called, and the view's own context is passed to it.
 */
package com.galvimex.andfluminense.fragment;

import android.content.Context;
import android.view.View;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.phone.NewsActivity;
import com.galvimex.andfluminense.phone.TwitterNewsActivity;

final class NewsHomeClickListener implements View.OnClickListener {
    final NewsHomeFragment fragment;

    NewsHomeClickListener(NewsHomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        // Clicks from views with any other id do nothing.
        switch (v.getId()) {
            case R.id.btn_home_all_news:
                final Context ctx = v.getContext();
                NewsActivity.launch(ctx);
                break;
            case R.id.btn_home_twitter:
                TwitterNewsActivity.launch(v.getContext());
                break;
        }
    }
}
