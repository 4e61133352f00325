/*
 * Variant of the news page with its own text size limits and a colored HTML layout without the
 * image block. Its plus button cycles back to the default size. It reuses the base fragment's
 * setup, then overrides the size limits after the base view is created. It also hides the share
 * line and supplies its own web client.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.Feed;
import com.galvimex.andfluminense.helpers.TextSizePrefs;
import com.galvimex.utils.NewsWebViewClient;

public class WebNewsFragment extends WebNewsWithTextSizeFragment {


    private final static int MAX_TEXT_SIZE = 24;
    private final static int MIN_TEXT_SIZE = 10;
    private final static int DEFAULT_TEXT_SIZE = 16;
    private final static int TEXT_SIZE_INCREMENT = 2;

    public static WebNewsFragment newInstance(Feed news) {
        Bundle args = new Bundle();
        // Only title, image URL, text and the insert flag are set, so the base class reads a null
        // link and keeps sharing enabled by default.
        args.putString(NEWS_TITLE, news.title);
        args.putString(NEWS_IMAGE_URL, news.imageUrl);
        args.putString(NEWS_TEXT, news.content);
        args.putBoolean(NEWS_INSERT_IMG_IN_HTML, true);
        WebNewsFragment fragment = new WebNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // These assignments must follow super.onCreateView, which has just loaded the limits from
        // dimension resources and would otherwise overwrite them.
        mDefaultTextSize = DEFAULT_TEXT_SIZE;
        mMaxTextSize = MAX_TEXT_SIZE;
        mMinTextSize = MIN_TEXT_SIZE;
        mSizeIncrement = TEXT_SIZE_INCREMENT;

        // we set the default text size of the webview
        mWebView.getSettings().setDefaultFontSize((int) mDefaultTextSize);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.share_line).setVisibility(View.GONE);
    }

    @Override
    protected void manageZoomPlus() {
        // Below 24 the size grows by 2; at 24 or above it returns to the default of 16. Presses
        // starting from 16 therefore run 18, 20, 22, 24, 16.
        if (mTextSize < MAX_TEXT_SIZE) {
            mTextSize += TEXT_SIZE_INCREMENT;
        } else {
            mTextSize = mDefaultTextSize;
        }

        // Unlike the base method, the size is saved before it is applied.
        TextSizePrefs.saveTextSize(getActivity(), mTextSize);
        setWebViewTextSize();
        checkZoomButtonsVisibility();
    }

    @Override
    protected NewsWebViewClient getWebClient() {
        return new ExternalLinkWebViewClient(this, this);
    }

    @Override
    protected void loadWebViewDatas() {
        if (mWebView != null) {
            // Masking with 0xFFFFFF drops the alpha byte, so a color of 0xFF33AA00 formats as
            // #33AA00.
            String titleColor = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.light_green)));
            String text = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.news_text_color)));
            mWebView.loadDataWithBaseURL("", "<html><head><meta name=\"viewport\" content=\"width=device-width\" />" +
                    "</head><body width=100%>" +
                    "<div width=100%; width=100%;\">" +
                    "<B><font color=\"" + titleColor + "\">" + mTitle + "</font></B></BR>" +
                    "<HR size=\"1px\" noshade align=\"left\" width=\"50%\"></BR>" +
                    "<font color=\"" +  text +"\">" + mText + "</font></BR></BR></BR>" +
                    "</div>" +
                    "</body></html>", "text/html", "UTF-8", null);
        }
    }

}
