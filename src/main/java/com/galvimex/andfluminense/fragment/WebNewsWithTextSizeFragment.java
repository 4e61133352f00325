/*
 * Displays a news item's title, text and optional image as generated HTML in a WebView, with plus
 * and minus buttons that change the text size within set limits. onCreate reads the arguments, and
 * onCreateView sets up the WebView and the size limits. onViewCreated restores a saved size, loads
 * the HTML, applies the size and registers the zoom receivers. A button click does not change the
 * size directly; it broadcasts a zoom action that reaches the receivers registered for it. Video
 * playback and the full-screen callback are cleared on completion, error and destroy.
 */
package com.galvimex.andfluminense.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.VideoView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.helpers.TextSizePrefs;
import com.galvimex.utils.NewsWebViewClient;
import com.galvimex.utils.ZoomListener;

@SuppressLint("SetJavaScriptEnabled")
public class WebNewsWithTextSizeFragment extends Fragment implements
        OnCompletionListener, OnErrorListener, OnClickListener, ZoomListener {

    public static final String NEWS_TITLE = "newsTitle";
    public static final String NEWS_IMAGE_URL = "newsImage";
    public static final String NEWS_TEXT = "newsText";
    public static final String NEWS_LINK = "newsLink";
    public static final String NEWS_INSERT_IMG_IN_HTML = "is_news_insert";
    public static final String NEWS_ENABLE_SHARE = "enable_share";

    /**
     * Actions for the zoom broadcasts; as system broadcasts they reach the receivers of every
     * fragment instance registered at that moment.
     */
    public static final String COM_GALVIMEX_NEWSLIB_ZOOM_PLUS = "com.galvimex.newslib.ZOOM_PLUS";
    public static final String COM_GALVIMEX_NEWSLIB_ZOOM_MINUS = "com.galvimex.newslib.ZOOM_MINUS";
    public static final String NEWS_URL = "nesws_url";

    protected WebView mWebView;
    protected float mDefaultTextSize;
    protected float mMaxTextSize;
    protected float mMinTextSize;
    protected float mSizeIncrement;

    /**
     * Stays -1 until onViewCreated sets it from preferences or the default.
     */
    protected float mTextSize = -1;
    /**
     * mVideoView and mCallback are package-private; this class only reads and clears them.
     */
    VideoView mVideoView;

    protected String mText;
    protected String mTitle;
    protected String mImageUrl;
    protected String mLink;
    protected boolean mEnableShare = true;
    WebChromeClient.CustomViewCallback mCallback;
    protected boolean mInsertImage;
    private View mZoomPlus;
    private View mZoomMinus;

    private BroadcastReceiver zoomPlusReceiver = new ZoomPlusReceiver(this);
    private BroadcastReceiver zoomMinusReceiver = new ZoomMinusReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Integer pixel default, used as the 100% reference by setWebViewTextSize.
        mDefaultTextSize = getResources().getDimensionPixelSize(R.dimen.default_text_size);
        Bundle args = getArguments();
        mTitle = args.getString(NEWS_TITLE);
        mImageUrl = args.getString(NEWS_IMAGE_URL);
        mText = args.getString(NEWS_TEXT);
        mLink = args.getString(NEWS_LINK);
        mInsertImage = args.getBoolean(NEWS_INSERT_IMG_IN_HTML);
        // Share stays enabled unless the arguments set this flag to false.
        mEnableShare = args.getBoolean(NEWS_ENABLE_SHARE, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // if there is a video view, stop its playback
        if (mVideoView != null) {
            try {
                // Any exception from stopping playback is caught so the remaining cleanup still
                // runs.
                mVideoView.stopPlayback();
            } catch (Exception e) {

            }
        }
        // Same or if there a fullscreen video view, close it
        if (mCallback != null) {
            mCallback.onCustomViewHidden();
            // Cleared so a later completion or error callback does not hide the view again.
            mCallback = null;
        }
        if (mWebView != null) {
            // Empties the page as the fragment goes away.
            mWebView.loadData("", "text/html", "utf-8");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in onViewCreated, so they go with the view; a view made again registers them
        // anew.
        getActivity().unregisterReceiver(zoomPlusReceiver);
        getActivity().unregisterReceiver(zoomMinusReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.canPause()) {
            mVideoView.pause();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview_news_with_text_size, container, false);
        // The limits come from getDimension as floats, while the default uses
        // getDimensionPixelSize, so subclasses that set their own values must do so after this
        // method.
        mSizeIncrement = getResources().getDimension(R.dimen.size_increment);
        mMaxTextSize = getResources().getDimension(R.dimen.max_text_size);
        mMinTextSize = getResources().getDimension(R.dimen.min_text_size);

        mZoomPlus = view.findViewById(R.id.zoom_plus);
        mZoomPlus.setOnClickListener(this);
        mZoomMinus = view.findViewById(R.id.zoom_moins);
        mZoomMinus.setOnClickListener(this);

        View shareBtn = view.findViewById(R.id.share_btn);
        if (mEnableShare) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }
        mWebView = ((WebView) view.findViewById(R.id.webview));
        mWebView.setWebViewClient(new NewsWebViewClient());
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // getWebClient replaces the client set just above, letting subclasses choose their own.
        mWebView.setWebViewClient(getWebClient());
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The WebView's default font size is the integer default, and setWebViewTextSize scales
        // relative to it.
        mWebView.getSettings().setDefaultFontSize((int) mDefaultTextSize);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new VideoChromeClient(this));
        mWebView.getSettings().setDomStorageEnabled(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences preferences = getActivity().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // A missing or non-positive stored value falls back to the default.
        float fontSize = preferences.getFloat("TextSize", 0);
        if (fontSize > 0) {
            mTextSize = fontSize;
        } else {
            mTextSize = mDefaultTextSize;
        }
        // Only the upper limit is clamped; a stored size below the minimum is kept.
        if (mTextSize > mMaxTextSize) {
            mTextSize = mMaxTextSize;
        }
        // Content is loaded before the size is applied, and onPageFinished reapplies the size.
        loadWebViewDatas();
        setWebViewTextSize();
        getActivity().registerReceiver(zoomPlusReceiver, new IntentFilter(COM_GALVIMEX_NEWSLIB_ZOOM_PLUS));
        getActivity().registerReceiver(zoomMinusReceiver, new IntentFilter(COM_GALVIMEX_NEWSLIB_ZOOM_MINUS));
        checkZoomButtonsVisibility();
    }

    /**
     * Set webview text size
     */
    protected final void setWebViewTextSize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Text zoom is a percent of the default: a size of 20 over a default of 16 gives 125,
            // and 18 over 16 gives 112 after the int cast.
            mWebView.getSettings().setTextZoom((int) (100 * mTextSize / mDefaultTextSize));
        } else {
            // Older versions set the body font size through JavaScript, in points, truncated to an
            // int.
            mWebView.loadUrl("javascript:(document.body.style.fontSize ='" + (int) mTextSize
                    + "pt');");
        }

    }

    protected void loadWebViewDatas() {
        if (mWebView != null) {
            // The markup runs in this order: image block, bold title, two breaks, then the text.
            mWebView.loadDataWithBaseURL("", "<html><head><meta name=\"viewport\" content=\"width=device-width\" />" +
                    "</head><body width=100%>" +
                    "<div width=100%; width=100%;\">" +
                    getImageHtml() +
                    "<B>" + mTitle + "</B><BR/><BR/>" + mText + "</div></body></html>",
                    "text/html", "UTF-8", null);
        }
    }

    protected String getImageHtml() {
        // The image is added only when insertion is enabled and the URL is non-empty; otherwise
        // the block is an empty string.
        if (mInsertImage) {
            if (!TextUtils.isEmpty(mImageUrl)) {
                return "<img src=\"" + mImageUrl
                        + "\" width=\"100%\"/><br/><br/>";
            }
        }
        return "";
    }

    /**
     * Manage the zoomPlus button
     */
    protected void manageZoomPlus() {
        // At or above the maximum nothing changes and nothing is saved, but the visibility check
        // still runs.
        if (mTextSize < mMaxTextSize) {
            mTextSize += mSizeIncrement;
            setWebViewTextSize();
            TextSizePrefs.saveTextSize(getActivity(), mTextSize);
        }
        checkZoomButtonsVisibility();
    }

    protected final void checkZoomButtonsVisibility() {
        // The float comparison is exact: the plus button hides only when the size equals the
        // maximum, and the minus button only when it equals the minimum.
        if (mTextSize == mMaxTextSize) {
            // The zoomPlus button is disabled
            mZoomPlus.setVisibility(View.INVISIBLE);
        } else if (mTextSize == mMinTextSize) {
            // The zoomMinus button is disabled
            mZoomMinus.setVisibility(View.INVISIBLE);
        } else {
            // the two buttons are enabled
            mZoomPlus.setVisibility(View.VISIBLE);
            mZoomMinus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Manage the zoomMinus button
     */
    protected void manageZoomMinus() {
        // Mirrors manageZoomPlus: at or below the minimum the size is left unchanged.
        if (mTextSize > mMinTextSize) {
            mTextSize -= mSizeIncrement;
            setWebViewTextSize();
            TextSizePrefs.saveTextSize(getActivity(), mTextSize);
        }
        checkZoomButtonsVisibility();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mCallback != null) {
            mCallback.onCustomViewHidden();
            mCallback = null;
        }
        // Returning true reports the error as handled, so the MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mCallback != null) {
            mCallback.onCustomViewHidden();
            mCallback = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving while the fragment has no view are ignored.
        if (getView() != null) {
            if (v.getId() == R.id.zoom_plus) {
                // The size changes only when this broadcast reaches a receiver registered in
                // onViewCreated.
                getActivity().sendBroadcast(new Intent(COM_GALVIMEX_NEWSLIB_ZOOM_PLUS));
            } else if (v.getId() == R.id.zoom_moins) {
                getActivity().sendBroadcast(new Intent(COM_GALVIMEX_NEWSLIB_ZOOM_MINUS));
            }
        }
    }

    protected NewsWebViewClient getWebClient() {
        return new NewsWebViewClientImpl(this, this);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Reapplies the size after each page load so that a newly loaded document gets it too.
        setWebViewTextSize();
    }

}
