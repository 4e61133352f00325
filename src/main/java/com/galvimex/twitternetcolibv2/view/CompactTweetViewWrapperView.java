/*
 * Inflates and binds a single tweet row. setTweet fills the text, names, relative time, avatar and
 * the retweet and like buttons from a Tweet. onClick passes that same tweet to the
 * ActionButtonHandler according to the clicked button, so setTweet and setActionButtonHandler must
 * both be called before any click.
 */
package com.galvimex.twitternetcolibv2.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.twitternetcolibv2.DrawableIds;
import com.galvimex.twitternetcolibv2.LayoutIds;
import com.galvimex.twitternetcolibv2.R;
import com.galvimex.twitternetcolibv2.ViewIds;
import com.galvimex.twitternetcolibv2.auth.SessionUtils;
import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.core.models.Tweet;

import java.text.ParseException;

/**
 * One tweet row: author, time, text, and the reply, retweet and like buttons, whose clicks go to
 * the ActionButtonHandler.
 */
public class CompactTweetViewWrapperView extends FrameLayout implements View.OnClickListener {

    private final TextView mTextView;
    private final TextView mUserNameView;
    private final TextView mScreenNameView;
    private final TextView mTimeView;
    private final ImageView mAvatarView;
    private final Button mRetweetButton;
    private final Button mFavoriteButton;
    private ActionButtonHandler mActionButtonHandler;
    private Tweet mTweet;

    public CompactTweetViewWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.tweetLayout, this, true);
        mTextView = (TextView) findViewById(ViewIds.tweetTextView);
        mUserNameView = (TextView) findViewById(ViewIds.userNameView);
        mScreenNameView = (TextView) findViewById(ViewIds.screenNameView);
        mTimeView = (TextView) findViewById(ViewIds.timestampView);
        mAvatarView = (ImageView) findViewById(ViewIds.avatarView);
        mRetweetButton = (Button) findViewById(ViewIds.retweetButton);
        mFavoriteButton = (Button) findViewById(ViewIds.favoriteButton);
        // The reply button is not kept as a field; onClick tells it apart by its id.
        findViewById(ViewIds.replyButton).setOnClickListener(this);
        mRetweetButton.setOnClickListener(this);
        mFavoriteButton.setOnClickListener(this);
    }

    public void setActionButtonHandler(ActionButtonHandler actionButtonHandler) {
        mActionButtonHandler = actionButtonHandler;
    }

    public void setTweet(Tweet tweet) {
        mTweet = tweet;
        mTextView.setText(tweet.text);
        mUserNameView.setText(tweet.user.name);
        mScreenNameView.setText("@" + tweet.user.screenName);
        try {
            // Parses createdAt with SessionUtils.dateFormat and shows it relative to now, so a
            // tweet from five minutes ago reads as "5 minutes ago". If parsing fails, the raw
            // createdAt string is shown instead.
            mTimeView.setText(DateUtils.getRelativeTimeSpanString(SessionUtils.dateFormat.parse(tweet.createdAt).getTime()));
        } catch (ParseException e) {
            mTimeView.setText(tweet.createdAt);
        }
        // The placeholder avatar shows until Picasso finishes loading the profile image into the
        // view.
        Picasso.with(getContext()).load(tweet.user.profileImageUrl).placeholder(DrawableIds.avatarDrawable).into(mAvatarView);
        // The label switches between the retweeted and retweet strings according to state, with
        // retweetCount filled into the format; the selected state mirrors retweeted, and the like
        // button follows the same pattern.
        mRetweetButton.setText(getContext().getString(tweet.retweeted ? R.string.tw__retweeted : R.string.tw__retweet, tweet.retweetCount));
        mRetweetButton.setSelected(tweet.retweeted);
        mFavoriteButton.setText(getContext().getString(tweet.favorited ? R.string.tw__liked : R.string.tw__like, tweet.favoriteCount));
        mFavoriteButton.setSelected(tweet.favorited);
    }

    @Override
    public void onClick(View view) {
        // Any clicked view that is neither the reply nor the retweet button is treated as the like
        // button, which is the only other view given this listener.
        if (view.getId() == ViewIds.replyButton) {
            mActionButtonHandler.onAnswer(mTweet);
        } else if (view.getId() == ViewIds.retweetButton) {
            mActionButtonHandler.onRetweet(mTweet);
        } else {
            mActionButtonHandler.onFavorite(mTweet);
        }
    }
}
