/*
 * Loads the filter_polaroid RenderScript program and applies its slot-0 kernel directly to the
 * caller's allocation. Allocations whose element is not four unsigned bytes are refused with an
 * exception instead of being processed.
 */
package com.galvimex.andfluminense;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

public final class FilterPolaroid extends ScriptC {
    /**
     * Built in the constructor as four unsigned 8-bit channels, this element is the template that
     * apply checks incoming allocations against.
     */
    private Element pixelElement;

    public FilterPolaroid(RenderScript rs) {
        this(rs, rs.getApplicationContext()
                   .getResources(), rs.getApplicationContext()
                                      .getResources()
                                      .getIdentifier("filter_polaroid", "raw", rs.getApplicationContext()
                                                                                 .getPackageName()));
    }

    private FilterPolaroid(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        this.pixelElement = Element.U8_4(rs);
    }

    /**
     * Only a compatible element reaches forEach. There ain is the sole allocation and is given as
     * the output, so the pixels are overwritten in place. Any other element raises
     * RSRuntimeException with nothing changed.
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
