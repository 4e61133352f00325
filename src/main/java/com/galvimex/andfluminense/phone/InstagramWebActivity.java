/*
 * Loads the URL from the launching intent into a WebView with JavaScript and DOM storage on, using
 * this screen's own web and chrome clients. One listener serves the back, forward and refresh
 * buttons, and updateNavigationButtonState matches their enabled state to the WebView history. The
 * system back key walks that history before leaving the screen.
 */
package com.galvimex.andfluminense.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;

/**
 * Browser for Instagram pages (a post's link, the sign-in page) with back, forward and refresh.
 */
public class InstagramWebActivity extends NetcoDataActivityWithDrawer {

    private static final String URL = "url";
    /**
     * Built with the field, so it exists before onCreate hands it to the buttons.
     */
    private View.OnClickListener mOnClickListener = new InstagramWebNavListener(this);
    ViewSwitcher mViewSwitcher;
    WebView mWebView;
    private View mBackButton;
    private View mForwardButton;

    public static Intent getLaunchIntent(final Context context, final String url) {
        final Intent intent = new Intent(context, InstagramWebActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    @Override
    public void setContentView() {
        // Reuses the Facebook browser layout, which holds the switcher, the three buttons and the
        // WebView looked up in onCreate.
        setContentView(R.layout.activity_web_facebook);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.instagram);

        mViewSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);
        mBackButton = findViewById(R.id.back);
        mBackButton.setOnClickListener(mOnClickListener);
        mForwardButton = findViewById(R.id.forward);
        mForwardButton.setOnClickListener(mOnClickListener);
        findViewById(R.id.refresh).setOnClickListener(mOnClickListener);

        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setWebViewClient(new InstagramWebViewClient(this));
        mWebView.setWebChromeClient(new InstagramWebChromeClient(this));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The URL is whatever the launch intent carried under the url key.
        mWebView.loadUrl(getIntent().getStringExtra(URL));
    }

    void updateNavigationButtonState() {
        // Each button is enabled only when the history allows that move.
        mBackButton.setEnabled(mWebView.canGoBack());
        mForwardButton.setEnabled(mWebView.canGoForward());
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_instagram;
    }
}
