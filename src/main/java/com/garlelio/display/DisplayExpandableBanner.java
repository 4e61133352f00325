/*
 * Shows the small banner image. When a big banner exists and the deploy code is DEPLOYE_IMAGE, it
 * also wires expanding and folding. displayBanner prepares the images and puts the click action on
 * the big image when the banner is expandable, or on the small one otherwise. In the expandable
 * case it attaches, on the UI thread, listeners that call expand and starts the banner folded. It
 * then confirms the display and tells the library it has finished. expand toggles the big image,
 * the close button and the arrow on the side facing away from the banner's edge.
 */
package com.garlelio.display;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;

import com.garlelio.GarleLioLibrary;
import com.garlelio.behavior.AdBehavior;

/**
 * An extensible banner: the small image, which with a big banner to deploy expands into the big
 * image (by a tap on it or on the arrow of its side) until the close button folds it again.
 */
public class DisplayExpandableBanner extends DisplaySimpleBanner {

    private final Bitmap[] mBig;
    private final int mBigDimensionCode;
    private final int mDeployCode;

    public DisplayExpandableBanner(GarleLioLibrary sdk, Bitmap[] small, Bitmap[] big, int bigDimensionCode,
            int deployCode) {
        // The banner is read from sdk.getSpThread().getBanniere(), so that must already hold it
        // when this object is built.
        super(sdk, small, sdk.getSpThread().getBanniere());
        mBig = big;
        mBigDimensionCode = bigDimensionCode;
        mDeployCode = deployCode;
    }

    public void displayBanner(int defaultImageCode, int dimensionCode, int clicCode, int bigBannerCode) {
        show(mSdk.getImgView(), mBitmaps, defaultImageCode, dimensionCode);
        if (bigBannerCode != AdBehavior.NO_BIG_BANNER && mDeployCode == AdBehavior.DEPLOYE_IMAGE) {
            show(mSdk.getBigImgView(), mBig, -1, mBigDimensionCode);
            // Only the big image takes the click action; a tap on the small image or an arrow
            // expands instead.
            setClick(mSdk.getBigImgView(), clicCode);
            mSdk.getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final View.OnClickListener expand = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            expand(true);
                        }
                    };
                    mSdk.getImgView().setOnClickListener(expand);
                    mSdk.getBtnUp().setOnClickListener(expand);
                    mSdk.getBtnDown().setOnClickListener(expand);
                    mSdk.getBtnClose().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            expand(false);
                        }
                    });
                    // Starts folded: the big image and close button are hidden, and the arrow
                    // shows if the options allow it.
                    expand(false);
                }
            });
        } else {
            setClick(mSdk.getImgView(), clicCode);
        }
        // confirm and sdkEnds run right after the listener setup is handed to runOnUiThread, so
        // off the UI thread they may run before that setup does.
        confirm();
        mSdk.sdkEnds();
    }

    /** On the UI thread. */
    private void expand(boolean expanded) {
        // A banner at the top (getPosition true) uses the down arrow; one at the bottom uses the
        // up arrow.
        final ImageButton arrow = mSdk.getGarleLioOptions().getPosition() ? mSdk.getBtnDown() : mSdk.getBtnUp();
        if (expanded) {
            // Expanding resets the frame's x to 0, dropping any horizontal offset; folding leaves
            // x as it is.
            mSdk.getFl().setX(0);
        }
        mSdk.getBigImgView().setVisibility(expanded ? View.VISIBLE : View.GONE);
        mSdk.getBtnClose().setVisibility(expanded ? View.VISIBLE : View.GONE);
        arrow.setVisibility(!expanded && mSdk.getGarleLioOptions().isShowArrow() ? View.VISIBLE : View.GONE);
    }
}
