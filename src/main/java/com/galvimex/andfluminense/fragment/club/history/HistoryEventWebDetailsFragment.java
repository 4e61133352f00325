/*
 * Detail page for one History item, created by HistoryPagerAdapter. newInstance puts the item in
 * the arguments. onViewCreated reads it back to set the async image and the title, and renders the
 * description in a WebView.
 */
package com.galvimex.andfluminense.fragment.club.history;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.History;
import com.galvimex.asyncimageview.AsyncImageView;

public class HistoryEventWebDetailsFragment extends Fragment
{
    /**
     * Holds the same key string as HistoryDetailsFragment. It is declared again here because this
     * class extends Fragment directly.
     */
    protected static final String EXTRA_ITEM = "extra_item";

    public static HistoryEventWebDetailsFragment newInstance(History history)
    {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ITEM, history);
        HistoryEventWebDetailsFragment fragment = new HistoryEventWebDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fgt_history_details_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        History item = getArguments().getParcelable(EXTRA_ITEM);
        AsyncImageView imageView = (AsyncImageView) view.findViewById(R.id.image);
        imageView.setUrl(item.imageUrl);
        ((TextView)view.findViewById(R.id.title)).setText(item.title);
        WebView webView = (WebView)view.findViewById(R.id.webView);
        // Passing null for the base URL and the history URL makes the WebView render the
        // description as inline HTML data instead of fetching a page.
        webView.loadDataWithBaseURL(null, item.description, "text/html", "utf-8", null);
    }
}
