/*
 * Pager adapter that shows one news page per Feed in the list given to setFeeds. instantiateItem
 * inflates each page fresh, fills it with the feed's image, title and formatted publish date, and
 * attaches a listener that opens the detail screen. destroyItem removes the page again. The page
 * view itself is the key object, so isViewFromObject compares identity.
 */
package com.galvimex.andfluminense.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.Feed;
import com.galvimex.andfluminense.helpers.DateFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class FeedPagerAdapter extends PagerAdapter {
    private final String HTTP;
    ArrayList<Feed> feeds;
    final NewsHomeFragment fragment;
    Context mContext;

    public FeedPagerAdapter(NewsHomeFragment newshomefragment, Context context) {
        super();
        fragment = newshomefragment;
        HTTP = "http://";
        mContext = context;
    }

    /**
     * Keeps the caller's list as it is and tells the pager to refresh; a null list gives zero
     * pages.
     */
    public final void setFeeds(ArrayList<Feed> arraylist) {
        feeds = arraylist;
        notifyDataSetChanged();
    }

    public final int getCount() {
        if (feeds != null) {
            return feeds.size();
        } else {
            return 0;
        }
    }

    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {

        viewgroup.removeView((View) obj);
    }

    public final Object instantiateItem(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news_home, viewgroup, false);
        // With this guard, a position past the list still yields an inflated page with no data.
        if (feeds != null && i < feeds.size()) {
            Feed feed = feeds.get(i);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            // A null or empty URL shows the default image. Otherwise the image is loaded with the
            // default as placeholder, then fitted and centre-cropped.
            if (!TextUtils.isEmpty(feed.imageUrl)) {
                Picasso.with(mContext).load(feed.imageUrl).placeholder(R.drawable.default_detail_news_img).fit().centerCrop().into(image);
            } else {
                image.setImageResource(R.drawable.default_detail_news_img);
            }

            ((TextView) view.findViewById(R.id.title)).setText(feed.title);
            ((TextView) view.findViewById(R.id.date)).setText(DateFormatter.format("dd MMM '-' HH'h'mm", feed.publishDate));

        }
        view.setOnClickListener(new FeedPageClickListener(this));
        viewgroup.addView(view, 0);
        return view;
    }
}
