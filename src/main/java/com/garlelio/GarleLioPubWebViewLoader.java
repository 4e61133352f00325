/*
 * Drives one attempt to show a dynamic ad in a web view and settles it exactly once as either
 * dynamic or static. loadUrl, on the UI thread, enables JavaScript, installs this object as the
 * web view's client, arms the timeout and starts the load. Whichever comes first of page finished,
 * load error or timeout calls launch, and launch ignores every later call. The listener must be
 * set before any of these fire, and setType and setUrlToLoad supply the values handed back to it.
 * After launch, navigations from the page are reported as clicks and kept out of the web view.
 */
package com.garlelio;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads a dynamic ad (a URL, or the HTML itself) in the banner's web view. A page that loads
 * within 5 seconds launches the dynamic ad; an error or a slower page launches the static one.
 * Once the ad is shown, a page it navigates to is a click (on clicdyn when the banner has one).
 */
public class GarleLioPubWebViewLoader extends WebViewClient {

    private static final long TIMEOUT_MILLIS = 5000;

    private final GarleLioLibrary mSdk;
    private final WebView mWebView;
    private final String mClicdyn;
    /**
     * Bound to the main looper so the timeout runs on the UI thread, the same thread as the web
     * view callbacks that also call launch.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GarleLioWebViewListener mListener;
    private String mType;
    private String mUrlToLoad;
    private boolean mLaunched;

    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            launch(false);
        }
    };

    public GarleLioPubWebViewLoader(GarleLioLibrary sdk, WebView webView, String clicdyn) {
        mSdk = sdk;
        mWebView = webView;
        mClicdyn = clicdyn;
    }

    public void setGarleLioWebViewListener(GarleLioWebViewListener listener) {
        mListener = listener;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUrlToLoad(String urlToLoad) {
        mUrlToLoad = urlToLoad;
    }

    public void loadUrl(final String url) {
        mSdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.setWebViewClient(GarleLioPubWebViewLoader.this);
                mHandler.postDelayed(mTimeout, TIMEOUT_MILLIS);
                // Text that starts with '<' after trimming is taken as HTML and loaded directly;
                // anything else is loaded as a URL.
                if (url.trim().startsWith("<")) {
                    mWebView.loadDataWithBaseURL(null, url, GarleLioLibrary.MIME_TYPE, "UTF-8", null);
                } else {
                    mWebView.loadUrl(url);
                }
            }
        });
    }

    private void launch(boolean dynamic) {
        // Stops a second trigger, for example onPageFinished arriving after the timeout has
        // already launched the static banner.
        if (mLaunched) {
            return;
        }
        mLaunched = true;
        mHandler.removeCallbacks(mTimeout);
        if (dynamic) {
            mSdk.webViewShow();
            mListener.onDynamicLaunch(mUrlToLoad, mType);
            mListener.onDynamicLaunchConfirmed(mUrlToLoad, mType);
        } else {
            mListener.onDefaultLaunch(mUrlToLoad, mType);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        launch(true);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        launch(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Before launch, navigations such as the ad page's own redirects proceed inside the web
        // view.
        if (!mLaunched) {
            return false;
        }
        // A non-empty clicdyn replaces the URL the page tried to open; a null or empty one passes
        // that URL through.
        mListener.pubClickRequested(mClicdyn != null && !mClicdyn.equals("") ? mClicdyn : url);
        return true;
    }
}
