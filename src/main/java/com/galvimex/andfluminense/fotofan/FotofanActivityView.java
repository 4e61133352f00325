/*
 * Interface an activity implements so other code can reach it: among its methods it returns the
 * RenderScriptFilters instance, builds FilteredImage lists from a bitmap, shows a progress dialog
 * by message id or hides it, and reads or sets the image name.
 */
package com.galvimex.andfluminense.fotofan;

import android.graphics.Bitmap;

import java.util.ArrayList;

public interface FotofanActivityView {

    public void startNextActivity(String imageName);

    public ArrayList<Integer> getArrayListLayerCamera();

    public ArrayList<Integer> getArrayListBorderIds();

    public RenderScriptFilters getInstaCamRS();

    public ArrayList<FilteredImage> getArrayListFilteredImage(
	    Bitmap intendedImage);

    public void displayProgressDialog(int msgId);

    public void hideProgressDialog();

    public String getImageName();

    public void setImageName(String imageName);

}
