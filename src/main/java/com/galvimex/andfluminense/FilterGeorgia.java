/*
 * Loads the filter_georgia RenderScript program and runs its kernel at slot 0 over a single
 * allocation in place. Before the launch it confirms that the allocation holds four-unsigned-byte
 * elements.
 */
package com.galvimex.andfluminense;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

public final class FilterGeorgia extends ScriptC {
    /**
     * Reference element with four unsigned 8-bit channels, built once in the constructor. Within
     * this class only apply's compatibility test reads it.
     */
    private Element pixelElement;

    public FilterGeorgia(RenderScript rs) {
        this(rs, rs.getApplicationContext()
                   .getResources(), rs.getApplicationContext()
                                      .getResources()
                                      .getIdentifier("filter_georgia", "raw", rs.getApplicationContext()
                                                                                .getPackageName()));
    }

    private FilterGeorgia(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        this.pixelElement = Element.U8_4(rs);
    }

    /**
     * A null input with ain as the output makes the kernel update ain itself. A mismatched element
     * throws RSRuntimeException before forEach, so ain is left untouched.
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
