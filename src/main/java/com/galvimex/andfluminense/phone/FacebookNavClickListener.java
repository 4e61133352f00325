/*
 * Handles taps on the back, forward and refresh controls by driving the activity's WebView,
 * choosing the action from the clicked view's id.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

import com.galvimex.andfluminense.R;

final class FacebookNavClickListener implements View.OnClickListener {

    final FacebookWebActivity activity;

    FacebookNavClickListener(FacebookWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // canGoBack and canGoForward guard each step, so a tap at either end of the
                // history does nothing; a view id other than these three falls through the switch
                // without effect.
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
                activity.mWebView.reload();
                break;
        }
    }
}
