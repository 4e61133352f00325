/*
 * Routes the back, forward and refresh buttons of InstagramWebActivity to its WebView; clicks from
 * views with any other id do nothing.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

import com.galvimex.andfluminense.R;

final class InstagramWebNavListener implements View.OnClickListener {
    final InstagramWebActivity activity;

    InstagramWebNavListener(InstagramWebActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            // The check makes a tap with no history in that direction do nothing.
            if (activity.mWebView.canGoBack()) {
                activity.mWebView.goBack();
            }
            break;
        case R.id.forward:
            if (activity.mWebView.canGoForward()) {
                activity.mWebView.goForward();
            }
            break;
        case R.id.refresh:
            // Reload needs no check and works on whatever page is current.
            activity.mWebView.reload();
            break;
        }
    }
}
