/*
 * Downloads a banner's images, and optionally its big banner's images, on its own thread and hands
 * both sets to the ImgListener. run fetches the small set first and then the big set, if any. Each
 * pass records two step times on the SDK and returns the bitmaps as resized by the SDK. An
 * IOException in either pass ends the whole run with one onErrorDownloading(HTTP_ERROR) call. The
 * listener is read without a null check, so it must be set before start.
 */
package com.garlelio.imgthread;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garlelio.GarleLioLibrary;
import com.garlelio.Log;
import com.garlelio.webthread.WebException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a banner's images, and those of its big banner, scaled to the screen.
 */
public class ImgThread extends Thread {

    private final GarleLioLibrary mSdk;
    private final String[] mUrls;
    private final String[] mBigUrls;
    private final String mType;
    private ImgListener mListener;

    public ImgThread(GarleLioLibrary sdk, String[] urls, String type) {
        this(sdk, urls, null, type);
    }

    public ImgThread(GarleLioLibrary sdk, String[] urls, String[] bigUrls, String type) {
        mSdk = sdk;
        mUrls = urls;
        mBigUrls = bigUrls;
        mType = type;
    }

    public void setListener(ImgListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        try {
            final Bitmap[] small = download(mUrls, GarleLioLibrary.START_LOADING_BANNER);
            // big stays null when no big URLs were given, as with the three-argument constructor.
            final Bitmap[] big = mBigUrls == null ? null : download(mBigUrls, GarleLioLibrary.START_LOADING_BIG_BANNER);
            mListener.onFinishDownloading(small, big, mType);
        } catch (IOException e) {
            Log.e("NXM", "banner download failed : " + e);
            mListener.onErrorDownloading(WebException.getException(WebException.HTTP_ERROR));
        }
    }

    /** A blank URL gives no image; step and step + 1 time the download. */
    private Bitmap[] download(String[] urls, int step) throws IOException {
        mSdk.setSdkStepTime(step, System.currentTimeMillis());
        // The array keeps the same indexes as urls, so a blank URL leaves a null slot in its
        // position rather than shifting the landscape image down.
        final Bitmap[] bitmaps = new Bitmap[urls.length];
        for (int i = 0; i < urls.length; i++) {
            if (urls[i] != null && !urls[i].trim().equals("")) {
                final InputStream in = new URL(urls[i].trim()).openStream();
                try {
                    // decodeStream returns null for data it cannot decode, which also leaves a
                    // null slot.
                    bitmaps[i] = BitmapFactory.decodeStream(in);
                } finally {
                    // The stream is closed in finally, even when decoding throws.
                    in.close();
                }
            }
        }
        mSdk.setSdkStepTime(step + 1, System.currentTimeMillis());
        return mSdk.getResizedBitmap(bitmaps);
    }
}
