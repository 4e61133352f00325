/*
 * Wraps a RenderScript program that is found through the raw resource name filter_blackandwhite.
 * The constructor also builds a four-channel unsigned-byte element, and nothing else happens here.
 */
package com.galvimex.andfluminense;

import android.content.res.Resources;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

public final class FilterBlackAndWhite extends ScriptC {
    private Element pixelElement;

    /**
     * The name lookup uses the package of the application context, so the script must ship as a
     * raw resource of this app; a missing name yields id 0.
     */
    public FilterBlackAndWhite(RenderScript rs) {
        this(rs, rs.getApplicationContext()
                   .getResources(), rs.getApplicationContext()
                                      .getResources()
                                      .getIdentifier("filter_blackandwhite", "raw", rs.getApplicationContext()
                                                                                      .getPackageName()));
    }

    private FilterBlackAndWhite(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        this.pixelElement = Element.U8_4(rs);
    }
}
