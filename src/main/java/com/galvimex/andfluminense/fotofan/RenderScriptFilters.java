/*
 * Runs image filters on a Bitmap in place using RenderScript. The constructor creates one
 * RenderScript context and ten script objects bound to it. applyFilter wraps the bitmap in an
 * Allocation, runs the script chosen by number, then runs the resizeScript pass sized to the
 * bitmap, and copies the result back into the same bitmap. If construction throws before
 * resizeScript is set, applyFilter leaves the bitmap untouched.
 */
package com.galvimex.andfluminense.fotofan;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Allocation.MipmapControl;
import android.support.v8.renderscript.RenderScript;
import android.util.Log;
import android.widget.Toast;

import com.galvimex.andfluminense.FilterAnsel;
import com.galvimex.andfluminense.FilterBlackAndWhite;
import com.galvimex.andfluminense.FilterCartoon;
import com.galvimex.andfluminense.FilterDefault;
import com.galvimex.andfluminense.FilterEdges;
import com.galvimex.andfluminense.FilterGeorgia;
import com.galvimex.andfluminense.FilterPolaroid;
import com.galvimex.andfluminense.FilterRetro;
import com.galvimex.andfluminense.FilterSahara;
import com.galvimex.andfluminense.FilterSepia;

public final class RenderScriptFilters {
    private RenderScript mRS;

    private FilterAnsel colorScript;

    private FilterBlackAndWhite grainScript;

    private FilterCartoon blendScript;

    private FilterDefault resizeScript;

    private FilterEdges mixScript;

    private FilterGeorgia contrastScript;

    private FilterPolaroid vignetteScript;

    private FilterRetro sepiaScript;

    private FilterSahara brightnessScript;

    private FilterSepia invertScript;

    /**
     * Create instance of renderscript class to perform image modification.
     * 
     * @param context
     */
    public RenderScriptFilters(Context context) {
	// Any exception is logged and shown as a short Toast instead of propagating, so the object can
	// exist with some scripts still null.
	try {
	    mRS = RenderScript.create(context);
	    colorScript = new FilterAnsel(mRS);
	    grainScript = new FilterBlackAndWhite(mRS);
	    blendScript = new FilterCartoon(mRS);
	    resizeScript = new FilterDefault(mRS);
	    mixScript = new FilterEdges(mRS);
	    contrastScript = new FilterGeorgia(mRS);
	    vignetteScript = new FilterPolaroid(mRS);
	    sepiaScript = new FilterRetro(mRS);
	    brightnessScript = new FilterSahara(mRS);
	    invertScript = new FilterSepia(mRS);
	} catch (Exception e) {
	    Log.e("FotofanImageRS", "error loading script", e);
	    Toast.makeText(context, "Sorry, an error occured when loading filter.", Toast.LENGTH_SHORT).show();
	}
    }

    /**
     * Apply the image processing algorithm on passed bitmap.
     * 
     * @param toEdit
     *            The bitmap to edit
     * @param filter
     *            The selected image filter
     */
    public final void applyFilter(Bitmap toEdit, int filter) {
	// resizeScript acts as the ready check; it stays null when construction failed before or while
	// it was created.
	if (resizeScript != null) {
	    // The scripts read and write this allocation, and the pixels reach the bitmap only through
	    // copyTo at the end.
	    Allocation imageAllo = Allocation.createFromBitmap(mRS, toEdit, MipmapControl.MIPMAP_NONE, 1);
	    Allocation outImageAllo;
	    // Ids 1 to 5 run one script on the allocation in place; 6 and 7 also need a second
	    // allocation over the same bitmap; any other id, such as 0, skips the switch so that only
	    // the resize pass runs.
	    switch (filter) {
		case 1:
		    invertScript.apply(imageAllo);
		    break;

		case 2:
		    sepiaScript.apply(imageAllo);
		    break;

		case 3:
		    contrastScript.apply(imageAllo);
		    break;

		case 4:
		    brightnessScript.apply(imageAllo);
		    break;

		case 5:
		    vignetteScript.apply(imageAllo);
		    break;

		case 6:
		    // Built from toEdit before any copy-back, this allocation still holds the unfiltered
		    // pixels; it is destroyed right after use because each call makes a new one.
		    outImageAllo = Allocation.createFromBitmap(mRS, toEdit, MipmapControl.MIPMAP_NONE, 1);
		    blendScript.apply(outImageAllo, imageAllo);
		    outImageAllo.destroy();
		    break;

		case 7:
		    outImageAllo = Allocation.createFromBitmap(mRS, toEdit, MipmapControl.MIPMAP_NONE, 1);
		    mixScript.apply(outImageAllo, imageAllo);
		    outImageAllo.destroy();
		    break;
	    }

	    // Runs for every filter id, with the bitmap's own width and height as parameters.
	    if (resizeScript != null) {
		resizeScript.setParameters(toEdit.getWidth(), toEdit.getHeight());
		resizeScript.apply(imageAllo);
	    }

	    // The caller sees the result in the same Bitmap object; no new bitmap is returned.
	    imageAllo.copyTo(toEdit);
	    imageAllo.destroy();
	}
    }

}
