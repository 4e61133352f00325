/*
 * Shows one news item in a detail layout. A factory packs the feed and two pixel text sizes into
 * the fragment arguments. onCreate unpacks the feed, and onViewCreated fills the image, title and
 * HTML body from it. The arguments must come from newInstance, because every later step reads
 * them.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.Feed;
import com.galvimex.andfluminense.views.FullWidthAsyncImageView;

public class NewsDetailsFragment extends Fragment
{
    private static final String EXTRA_TITLE_SIZE = "extra_title_size";
    private static final String EXTRA_BODY_SIZE = "extra_body_size";
    private static final String EXTRA_NEWS = "extra_news";
    private FullWidthAsyncImageView mImage;
    private TextView mBody;
    private TextView mTitle;
    private Feed mNews;

    /**
     * Both sizes are stored as ints and later applied in raw pixels, so callers pass values
     * already converted to pixels rather than sp or dp.
     */
    public static NewsDetailsFragment newInstance(Feed feed, int titleSize, int bodySize)
    {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_NEWS, feed);
        args.putInt(EXTRA_TITLE_SIZE, titleSize);
        args.putInt(EXTRA_BODY_SIZE, bodySize);

        final NewsDetailsFragment fragment = new NewsDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The feed is read here rather than in onViewCreated, and the view setup relies on mNews
        // already being set.
        mNews = getArguments().getParcelable(EXTRA_NEWS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.item_news_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mImage = (FullWidthAsyncImageView) view.findViewById(R.id.image);
        if (!TextUtils.isEmpty(mNews.imageUrl))
        {
            mImage.setUrl(mNews.imageUrl);
        }
        else
        {
            // The view is set to GONE rather than INVISIBLE, so the missing image takes no space.
            mImage.setVisibility(View.GONE);
        }

        mTitle = (TextView) view.findViewById(R.id.title);
        mTitle.setText(mNews.title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getArguments().getInt(EXTRA_TITLE_SIZE));
        mBody = (TextView) view.findViewById(R.id.content);
        if (!TextUtils.isEmpty(mNews.content))
        {
            // Content is HTML and is rendered as styled text. When the content is empty, the body
            // keeps whatever text the layout gives it.
            mBody.setText(Html.fromHtml(mNews.content));
        }
        mBody.setTextSize(TypedValue.COMPLEX_UNIT_PX, getArguments().getInt(EXTRA_BODY_SIZE));
    }
}
