/*
 * Shows one Instagram post that arrives as a parcelable feed in the fragment arguments.
 * onViewCreated binds the views and paints that feed at once with updateUI. If a session token
 * exists, loadFeed asks for a fresh copy of the same post, and onRequestFinishedSuccess swaps it
 * into mFeed, repaints and reveals the like button. Comments typed in a dialog come back through
 * onNewComment and are posted with the current token. The like button's label and icon both follow
 * mFeed.userHasLiked through syncLikeButtonText.
 */
package com.galvimex.andfluminense.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.dialog.CommentListener;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.netcoinstagramlib.InstagramArguments;
import com.galvimex.netcoinstagramlib.abstracts.InstagramDataFragment;
import com.galvimex.netcoinstagramlib.bo.InstagramFeed;
import com.galvimex.netcoinstagramlib.data.InstagramRequest;
import com.galvimex.netcoinstagramlib.session.SessionHelper;

public class InstagramPhotoDetailsFragment extends InstagramDataFragment implements CommentListener {

    private static final String EXTRA_INSTAGRAM_FEED = "instagram_feed";

    private AsyncImageView mIcon;
    private TextView       mTitle;
    private TextView       mSite;
    private AsyncImageView mImage;
    private TextView       mTime;
    private TextView       mComment;
    private TextView       mTags;
    InstagramFeed mFeed;
    private Button         mLikeButton;

    /**
     * The feed goes into the arguments bundle rather than a field, so it survives fragment
     * recreation and is read back in onCreate.
     */
    public static InstagramPhotoDetailsFragment newInstance(InstagramFeed feed) {
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_INSTAGRAM_FEED, feed);

        final InstagramPhotoDetailsFragment fragment = new InstagramPhotoDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();

        // mFeed must be non-null before onViewCreated, which dereferences it straight away for the
        // image URL and in updateUI.
        mFeed = args.getParcelable(EXTRA_INSTAGRAM_FEED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.instagram_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView header = (TextView) findViewById(R.id.header);
        header.setText(R.string.instagram);
        header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_instagram_colored, 0, 0, 0);
        header.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.m5));

        mTitle = (TextView) view.findViewById(R.id.title);
        mSite = (TextView) view.findViewById(R.id.site);
        mTime = (TextView) view.findViewById(R.id.time);
        mImage = (AsyncImageView) view.findViewById(R.id.image);
        mIcon = (AsyncImageView) view.findViewById(R.id.icon);
        mComment = (TextView) view.findViewById(R.id.comment);
        mTags = (TextView) view.findViewById(R.id.tags);
        Log.i("AABBCC", mFeed.image.url + "");
        mImage.setUrl(mFeed.image.url);
        findViewById(R.id.more).setOnClickListener(new MoreClickListener(this));
        mLikeButton = (Button) findViewById(R.id.like_button);
        mLikeButton.setOnClickListener(new LikeClickListener(this));
        findViewById(R.id.comment_button).setOnClickListener(new CommentClickListener(this));
        // loadFeed only queues the request, so updateUI runs right after with the passed-in feed
        // and the screen is filled before any network answer.
        loadFeed();
        updateUI();
    }

    /**
     * With an empty token nothing is requested, and the screen keeps showing the parceled data.
     */
    private void loadFeed() {
        String token = SessionHelper.getAccessToken(getActivity());
        if (!TextUtils.isEmpty(token)) {
            InstagramRequest workerType = InstagramRequest.GET_INSTAGRAM_FEED;
            String id = mFeed.id;
            Bundle args = new Bundle();
            args.putString("id", id);
            args.putString("token", token);
            loadRequest(workerType, args);
        }
    }

    @SuppressWarnings("deprecation")
    private void updateUI() {
        mTitle.setText(mFeed.user.name);
        String site = mFeed.user.website;
        if (TextUtils.isEmpty(site)) {
            site = getString(R.string.instagram_default_web_site);
        }
        mSite.setText(site);
        // createdTime is multiplied by 1000 so it can be compared with System.currentTimeMillis in
        // milliseconds.
        long updatedTime = mFeed.createdTime * 1000L;
        long now = System.currentTimeMillis();
        long delta = now - updatedTime;
        // A creation time later than the device clock is clamped to zero, so it shows as "0m"
        // instead of a negative count.
        if (delta < 0) {
            delta = 0;
        }
        String timeStr;
        // Integer division truncates: 45 minutes shows "45m", 90 minutes gives 5400000 / 3600000 =
        // 1 and shows "1h", and 25 hours falls through to the post's date as dd/MM/yy.
        if (delta < DateUtils.DAY_IN_MILLIS) {
            if (delta < DateUtils.HOUR_IN_MILLIS) {
                final long minutes = delta / DateUtils.MINUTE_IN_MILLIS;
                timeStr = minutes + "m";
            } else {
                final long hours = delta / DateUtils.HOUR_IN_MILLIS;
                timeStr = hours + "h";
            }
        } else {
            timeStr = DateFormat.format("dd/MM/yy", updatedTime).toString();
        }
        mTime.setText(timeStr);
        mIcon.setUrl(mFeed.user.profilePicture);

        // The user name leads the caption and is styled over exactly the range 0 to name.length(),
        // so only the name is coloured and bold.
        Spannable comment = new SpannableString(mFeed.user.name + " " + mFeed.caption);
        comment.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 0, mFeed.user.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        comment.setSpan(new StyleSpan(Typeface.BOLD), 0, mFeed.user.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mComment.setText(comment);
        // An empty tag list joins to "", so the tags row is collapsed with GONE rather than left
        // blank.
        String tags = TextUtils.join(" ", mFeed.tags);
        if (!TextUtils.isEmpty(tags)) {
            mTags.setText(tags);
            mTags.setVisibility(View.VISIBLE);
        } else {
            mTags.setVisibility(View.GONE);
        }

        syncLikeButtonText();
    }

    /**
     * Label and icon are chosen from the same flag, so they always agree; call this after any
     * change to mFeed.userHasLiked.
     */
    final void syncLikeButtonText() {
        mLikeButton.setText(mFeed.userHasLiked ? R.string.instagram_details_unlike : R.string.instagram_details_like);
        mLikeButton.setCompoundDrawablesWithIntrinsicBounds(mFeed.userHasLiked ? R.drawable.ic_instagram_liked : R.drawable.ic_instagram_unliked, 0,
                                                            0, 0);
    }

    @Override
    public void onRequestFinishedSuccess(InstagramRequest workerType, Bundle resultData) {
        // A null result bundle is ignored for every request type, and a successful comment needs
        // no change on screen.
        if (resultData != null) {
            switch (workerType) {
                case COMMENT_INSTAGRAM_FEED:
                    break;
                case GET_INSTAGRAM_FEED:
                    final InstagramFeed newFeed = resultData.getParcelable("result");
                    if (newFeed != null) {
                        mFeed = newFeed;
                        updateUI();
                        // The like button is made visible only here, after a fresh copy of the
                        // post has loaded.
                        mLikeButton.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Errors leave the screen showing the feed it already has.
     */
    @Override
    public void onRequestFinishedError(InstagramRequest workerType, Bundle resultData) {
    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void onNewComment(String comment) {
        String token = SessionHelper.getAccessToken(getActivity());
        // The request carries the post id, whatever token SessionHelper returns and the raw
        // comment text.
        Bundle bundle = InstagramArguments.create(mFeed.id, token, comment);
        loadRequest(InstagramRequest.COMMENT_INSTAGRAM_FEED, bundle);
    }

}
