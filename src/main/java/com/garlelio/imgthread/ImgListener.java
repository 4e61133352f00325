package com.garlelio.imgthread;

import android.graphics.Bitmap;

import com.garlelio.webthread.WebException;

/**
 * The outcome of an ImgThread.
 */
public interface ImgListener {

    /** The banner's images (portrait, then landscape) and those of its big banner, or null. */
    void onFinishDownloading(Bitmap[] arrayBitmap, Bitmap[] arrayLBitmap, String type);

    void onErrorDownloading(WebException e);
}
