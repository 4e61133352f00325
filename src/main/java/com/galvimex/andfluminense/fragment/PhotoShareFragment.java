/*
 * Shows a downscaled preview of the filtered picture saved for the host activity, an edit box
 * prefilled with a default hashtag, and four share buttons. Each button gets its icon and label
 * from bindItem and sends clicks to one shared listener. The host activity must be a
 * FotofanActivityView, because the image name comes from it.
 */
package com.galvimex.andfluminense.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.fotofan.FotofanActivityView;
import com.galvimex.andfluminense.fotofan.ImageSaver;

public class PhotoShareFragment extends Fragment
{
    private static final String COM_TWITTER_ANDROID = "com.twitter.android";
    private static final String COM_FACEBOOK_KATANA = "com.facebook.katana";
    private static final String COM_INSTAGRAM_ANDROID = "com.instagram.android";

    public static final String TEXT_PLAIN = "text/plain";
    public static final String IMAGE_JPG = "image/jpg";
    public static final String MAILTO = "mailto:";

    protected EditText mEdit;

    private View.OnClickListener mOnClickListener = new ShareClickListener(this);
    /**
     * Path of the picture saved under the FILTER tag. It is set on each view creation and is
     * package-visible, unlike most fields here.
     */
    String mPath;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_photo_share, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mEdit = (EditText) view.findViewById(R.id.edit);

        final String defaultHastag = getString(R.string.fotofan_default_hashtag);
        mEdit.setText(defaultHastag);

        // This cast throws ClassCastException if the host activity is not a FotofanActivityView.
        final FotofanActivityView fotofanActivity = (FotofanActivityView) getActivity();
        mPath = ImageSaver.getPathForPicture(getActivity(), fotofanActivity.getImageName(), "FILTER");

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each dimension, which is a sixteenth of the pixels. A 4000 by
        // 3000 file becomes a 1000 by 750 preview, keeping the bitmap small.
        options.inSampleSize = 4;
        // If the file is missing or unreadable, decodeFile returns null and the image view shows
        // nothing.
        final Bitmap filtered = BitmapFactory.decodeFile(mPath, options);
        ((ImageView) view.findViewById(R.id.image)).setImageBitmap(filtered);

        view.findViewById(R.id.btn_facebook).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.btn_twitter).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.btn_mail).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.btn_instagram).setOnClickListener(mOnClickListener);

        // Each button is an item layout with its own icon and label child views, filled here from
        // resources.
        bindItem(view, R.id.btn_facebook, R.drawable.ic_facebook_48dp, R.string.facebook);
        bindItem(view, R.id.btn_twitter, R.drawable.ic_twitter_48dp, R.string.twitter);
        bindItem(view, R.id.btn_mail, R.drawable.ic_email_48dp, R.string.mail);
        bindItem(view, R.id.btn_instagram, R.drawable.ic_instagram_48dp, R.string.instagram);
    }

    private void bindItem(final View view, final @IdRes int id, final @DrawableRes int icon, final @StringRes int label)
    {
        // The id must name a view that contains children with the ids icon and label. Otherwise
        // the calls below fail with a NullPointerException.
        final View itemView = view.findViewById(id);
        itemView.setOnClickListener(mOnClickListener);
        ((ImageView) itemView.findViewById(R.id.icon)).setImageResource(icon);
        ((TextView) itemView.findViewById(R.id.label)).setText(label);
    }

}
