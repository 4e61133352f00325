/*
 * Wraps a RenderScript program that is looked up by the raw resource name filter_ansel in the
 * app's own package. The class adds no methods of its own to the ones ScriptC provides.
 */
package com.galvimex.andfluminense;

import android.content.res.Resources;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

public final class FilterAnsel extends ScriptC {
    private Element pixelElement;

    /**
     * getIdentifier returns 0 when no raw resource has that name, and that id goes unchanged to
     * the ScriptC constructor, which loads the script from it.
     */
    public FilterAnsel(RenderScript rs) {
        this(rs, rs.getApplicationContext()
                   .getResources(), rs.getApplicationContext()
                                      .getResources()
                                      .getIdentifier("filter_ansel", "raw", rs.getApplicationContext()
                                                                              .getPackageName()));
    }

    private FilterAnsel(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        this.pixelElement = Element.U8_4(rs);
    }
}
