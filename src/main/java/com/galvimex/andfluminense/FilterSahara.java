/*
 * Loads the filter_sahara RenderScript program and runs kernel slot 0 over a caller's allocation
 * in place. The only work besides the launch is verifying that the element is four unsigned bytes.
 */
package com.galvimex.andfluminense;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

public final class FilterSahara extends ScriptC {
    /**
     * Four-channel unsigned-byte element made in the constructor. apply tests allocation
     * compatibility against it on every call.
     */
    private Element pixelElement;

    public FilterSahara(RenderScript rs) {
        this(rs, rs.getApplicationContext()
                   .getResources(), rs.getApplicationContext()
                                      .getResources()
                                      .getIdentifier("filter_sahara", "raw", rs.getApplicationContext()
                                                                               .getPackageName()));
    }

    private FilterSahara(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        this.pixelElement = Element.U8_4(rs);
    }

    /**
     * A compatible allocation is passed only as the output of forEach with no separate input, so
     * the kernel rewrites it in place. An incompatible one throws RSRuntimeException and the
     * kernel never starts.
     */
    public final void apply(Allocation ain) {
        if (ain.getType()
               .getElement()
               .isCompatible(this.pixelElement)) {
            forEach(0, (Allocation) null, ain, null, null);
            return;
        }
        throw new RSRuntimeException("Type mismatch with U8_4!");
    }
}
