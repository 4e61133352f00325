package com.galvimex.asyncimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * An ImageView that shows the image at a URL, fetched and decoded off the main thread by Picasso.
 * The bitmap arrives through setImageBitmap, which subclasses may override. While paused, a new
 * URL is only remembered and is loaded once loading resumes.
 */
public class AsyncImageView extends ImageView implements Target {

    private String mUrl;
    private boolean mPaused;
    private boolean mPending;
    private OnImageLoadedListener mListener;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getUrl() {
        return mUrl;
    }

    public void setOnImageLoadedListener(OnImageLoadedListener listener) {
        mListener = listener;
    }

    public boolean setUrl(String url) {
        return setUrl(url, -1f);
    }

    /**
     * ratio is the width/height ratio the caller already knows, or -1; the image is loaded at its
     * own size either way. Returns false when nothing new is loaded: an empty URL, or the URL
     * already shown.
     */
    public boolean setUrl(String url, float ratio) {
        if (url != null && url.equals(mUrl) && getDrawable() != null) {
            return false;
        }
        Picasso.with(getContext()).cancelRequest((Target) this);
        mUrl = url;
        mPending = false;
        setImageDrawable(null);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (mPaused) {
            mPending = true;
        } else {
            load();
        }
        return true;
    }

    /**
     * Paused during a fling, so that rows flying past start no downloads.
     */
    public void setPaused(boolean paused) {
        mPaused = paused;
        if (!paused && mPending) {
            mPending = false;
            load();
        }
    }

    private void load() {
        Picasso.with(getContext()).load(mUrl).into((Target) this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        setImageBitmap(bitmap);
        if (mListener != null) {
            mListener.onImageLoaded(this, mUrl, true);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        if (mListener != null) {
            mListener.onImageLoaded(this, mUrl, false);
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
