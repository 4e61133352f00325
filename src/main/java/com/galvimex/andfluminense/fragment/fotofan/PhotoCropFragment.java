/*
 * Loads the CAMERA picture saved under the host's image name into a zoomable view fitted to the
 * screen. When the host calls doValidateItem, the part of the bitmap visible in the view is cut
 * out and saved as the crop file, and the filter step starts. If the bitmap is missing or the save
 * fails, an error toast shows and the user stays here. The host activity must implement
 * FotofanActivityView, since it is cast to it.
 */
package com.galvimex.andfluminense.fragment.fotofan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.fotofan.FotofanActivityView;
import com.galvimex.andfluminense.fotofan.ImageSaver;
import com.galvimex.andfluminense.phone.FotoFanActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Crop step: the CAMERA picture is zoomed and moved inside the frame, and the part of it that
 * shows there is saved as the CROP file.
 */
public class PhotoCropFragment extends Fragment {

    private ImageViewTouch mImage;
    private Bitmap mBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_crop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // decodeFile gives null for a missing or unreadable file, and doValidateItem then reports
        // the error instead of cropping.
        mBitmap = BitmapFactory.decodeFile(ImageSaver.getPathForPicture(getActivity(),
                ((FotofanActivityView) getActivity()).getImageName(), "CAMERA"));
        mImage = (ImageViewTouch) view.findViewById(R.id.image);
        mImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        mImage.setImageBitmap(mBitmap);
    }

    public void doValidateItem() {
        final FotofanActivityView host = (FotofanActivityView) getActivity();
        if (mBitmap != null && ImageSaver.saveCropImage(crop(), getActivity(), host.getImageName()) != null) {
            host.startNextActivity(FotoFanActivity.FRAGMENT_TAG_FOTOFAN_FILTER);
        } else {
            Toast.makeText(getActivity(), R.string.fotofan_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The visible part of the bitmap: the view's bounds mapped back through the display scale.
     */
    private Bitmap crop() {
        final RectF rect = mImage.getBitmapRect();
        // Example: a 1000 px wide bitmap drawn 2000 px wide gives scale 2. With rect.left at -300
        // the crop starts at x 150, and a 720 px wide view spans min(850, 360), so 360 bitmap
        // pixels.
        final float scale = rect.width() / mBitmap.getWidth();
        // When the picture's edge sits inside the view, the offset is positive and the crop starts
        // at the bitmap edge.
        final int x = (int) Math.max(0, -rect.left / scale);
        final int y = (int) Math.max(0, -rect.top / scale);
        final int width = (int) Math.min(mBitmap.getWidth() - x, mImage.getWidth() / scale);
        final int height = (int) Math.min(mBitmap.getHeight() - y, mImage.getHeight() / scale);
        // A size that rounds to zero keeps the whole bitmap rather than failing.
        return width > 0 && height > 0 ? Bitmap.createBitmap(mBitmap, x, y, width, height) : mBitmap;
    }
}
