/*
 * Shows a web page in a WebView inside the drawer activity, with back, forward and refresh buttons
 * wired to one shared click listener. Callers start it with an intent carrying the URL and a page
 * name, and onCreate and onNewIntent both load the URL from the current intent. The page name does
 * double duty: getRibbonMenuId reads it from the intent into mPageName and picks the matching
 * drawer entry, and that stored value then becomes the title. The Back key walks the WebView
 * history before leaving the activity.
 */
package com.galvimex.andfluminense.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.data.WorkerType;

public class FacebookWebActivity extends NetcoDataActivityWithDrawer {

    private static final String URL = "url";
    private static final String PAGE_NAME = "page_name";
    /**
     * One listener instance serves the back, forward and refresh buttons wired in onCreate.
     */
    private View.OnClickListener mOnClickListener = new FacebookNavClickListener(this);
    protected ViewSwitcher mViewSwitcher;
    protected WebView mWebView;
    private View mBackButton;
    private View mForwardButton;
    /**
     * Assigned only by getRibbonMenuId from the PAGE_NAME extra; null until that method has run.
     */
    private String mPageName;

    public static void launch(final Context context) {
        context.startActivity(getLaunchIntent(context));
    }

    /**
     * Builds an intent with no URL or page-name extras; CLEAR_TOP removes any activities stacked
     * above an existing instance of this one.
     */
    public static Intent getLaunchIntent(final Context context) {
        final Intent intent = new Intent(context, FacebookWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    /**
     * Opens the given url; the page name selects the title and the menu entry.
     */
    public static void getLaunchIntent(final Context context, final String url, final String pageName) {
        final Intent intent = new Intent(context, FacebookWebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(PAGE_NAME, pageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Unlike the one-argument overload, this starts the activity itself instead of returning
        // the intent.
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_web_facebook);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPageName is assigned only in getRibbonMenuId, so the title here is whatever that method
        // last stored from the intent.
        setTitle(mPageName);

        mViewSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);

        mBackButton = findViewById(R.id.back);
        mBackButton.setOnClickListener(mOnClickListener);
        mForwardButton = findViewById(R.id.forward);
        mForwardButton.setOnClickListener(mOnClickListener);
        findViewById(R.id.refresh).setOnClickListener(mOnClickListener);

        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setWebViewClient(new FacebookWebViewClient(this));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Reads the same URL extra that onNewIntent reads when the activity is reused.
        loadUrl(getIntent().getStringExtra(URL));

        mWebView.setWebChromeClient(new FacebookWebChromeClient(this));
    }

    protected void loadUrl(final String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Enables each arrow only when the WebView history has an entry in that direction.
     */
    protected void updateNavigationButtonState() {
        mBackButton.setEnabled(mWebView.canGoBack());
        mForwardButton.setEnabled(mWebView.canGoForward());
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // setIntent must come first so that getIntent below, and getRibbonMenuId, read the
        // new URL and page name.
        setIntent(intent);
        loadUrl(getIntent().getStringExtra(URL));
        // getRibbonMenuId also reloads mPageName from the new intent, so this call must come
        // before setTitle below for the title to change.
        mFrag.setCurrentItem(getRibbonMenuId());
        mFrag.notifyDataSetChanged();
        setTitle(mPageName);
        super.onNewIntent(intent);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle bundle) {

    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle bundle) {

    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first; only with no history left does the activity
        // handle Back normally.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getRibbonMenuId() {
        // Stores the page name that setTitle uses in onCreate and onNewIntent.
        mPageName = getIntent().getStringExtra(PAGE_NAME);
        // Matches the page name against the two localized menu labels: a name equal to the
        // facebook string selects ribbon_menu_facebook, and an empty, null or unmatched name
        // yields 0.
        if (!TextUtils.isEmpty(mPageName)) {
            // facebook
            if (getIntent().getStringExtra(PAGE_NAME).equals(getString(R.string.facebook))) {
                return R.id.ribbon_menu_facebook;
            } else if (getIntent().getStringExtra(PAGE_NAME).equals(getString(R.string.menu_portal))) {
                return R.id.ribbon_menu_portal;
            }
        } else {
            return 0;
        }
        return 0;
    }
}
