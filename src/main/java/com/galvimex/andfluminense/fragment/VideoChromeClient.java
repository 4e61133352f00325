/*
 * Handles full-screen video from the WebView. When the custom view is a FrameLayout whose focused
 * child is a VideoView, it stores the callback and the VideoView in the fragment and detaches the
 * VideoView from the frame. It then makes the fragment the completion and error listener and
 * starts playback. Other custom views get only the default handling.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

public final class VideoChromeClient extends WebChromeClient {
    final WebNewsWithTextSizeFragment webNewsWithTextSizeFragment;

    public VideoChromeClient(WebNewsWithTextSizeFragment webNewsWithTextSizeFragment) {
        this.webNewsWithTextSizeFragment = webNewsWithTextSizeFragment;
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if (view instanceof FrameLayout) {
            FrameLayout frame = (FrameLayout) view;
            if (frame.getFocusedChild() instanceof VideoView) {
                webNewsWithTextSizeFragment.mCallback = callback;
                webNewsWithTextSizeFragment.mVideoView = (VideoView) frame.getFocusedChild();
                frame.removeView(webNewsWithTextSizeFragment.mVideoView);
                webNewsWithTextSizeFragment.mVideoView.setOnCompletionListener(webNewsWithTextSizeFragment);
                webNewsWithTextSizeFragment.mVideoView.setOnErrorListener(webNewsWithTextSizeFragment);
                webNewsWithTextSizeFragment.mVideoView.start();
            }
        }
    }

    public void onHideCustomView() {
        super.onHideCustomView();
        // The callback is nulled after onCustomViewHidden, so a later hide call does not notify it
        // again.
        if (webNewsWithTextSizeFragment.mCallback != null) {
            webNewsWithTextSizeFragment.mCallback.onCustomViewHidden();
            webNewsWithTextSizeFragment.mCallback = null;
        }

        if (webNewsWithTextSizeFragment.mVideoView != null) {
            // Stops the video view that was last captured in onShowCustomView.
            webNewsWithTextSizeFragment.mVideoView.stopPlayback();
        }
    }
}
