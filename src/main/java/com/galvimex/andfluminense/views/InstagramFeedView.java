/*
 * Feed tile that inflates its own item layout, caches the image view and the like and comment
 * count views, and marks itself clickable. setInstagramFeed fills those views from one feed item
 * and loads the picture through Picasso.
 */
package com.galvimex.andfluminense.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.netcoinstagramlib.bo.InstagramFeed;
import com.squareup.picasso.Picasso;

public class InstagramFeedView extends FrameLayout {

    private ImageView mImageView;

    private TextView mLikeCount;

    private TextView mCommentCount;

    public InstagramFeedView(final Context context) {
        super(context);
        // All three constructors repeat these inflate-and-find steps, so a layout change must be
        // made in each of them.
        LayoutInflater.from(getContext()).inflate(R.layout.instagram_item, this);
        mImageView = (ImageView) findViewById(R.id.image);
        mLikeCount = (TextView) findViewById(R.id.likes);
        mCommentCount = (TextView) findViewById(R.id.comments);
        setClickable(true);
    }

    public InstagramFeedView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.instagram_item, this);
        mImageView = (ImageView) findViewById(R.id.image);
        mLikeCount = (TextView) findViewById(R.id.likes);
        mCommentCount = (TextView) findViewById(R.id.comments);
        setClickable(true);
    }

    public InstagramFeedView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.instagram_item, this);
        mImageView = (ImageView) findViewById(R.id.image);
        mLikeCount = (TextView) findViewById(R.id.likes);
        mCommentCount = (TextView) findViewById(R.id.comments);
        setClickable(true);
    }

    public void setInstagramFeed(final InstagramFeed instagramFeed) {
        // fit() waits until the image view has been measured and resizes the picture to its
        // bounds, centerCrop() fills those bounds by cropping the overflow, and the placeholder
        // shows until the download completes; the feed and its image must be non-null.
        Picasso.with(getContext()).load(instagramFeed.image.url).placeholder(R.drawable.default_detail_news_img).fit()
                .centerCrop().into(mImageView);

        // String.valueOf turns the count into text; an int passed directly to setText would be
        // read as a string resource id.
        mLikeCount.setText(String.valueOf(instagramFeed.likeCount));
        mCommentCount.setText(String.valueOf(instagramFeed.commentCount));
    }
}
