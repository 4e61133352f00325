/*
 * Loads the filter_retro RenderScript program and runs its first kernel slot over one allocation,
 * overwriting that allocation. A guard first rejects any element type other than four unsigned
 * bytes.
 */
package com.galvimex.andfluminense;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

public final class FilterRetro extends ScriptC {
    /**
     * Element of four unsigned 8-bit channels, created once per instance. apply uses it to decide
     * whether an allocation may be processed.
     */
    private Element pixelElement;

    public FilterRetro(RenderScript rs) {
        this(rs, rs.getApplicationContext()
                   .getResources(), rs.getApplicationContext()
                                      .getResources()
                                      .getIdentifier("filter_retro", "raw", rs.getApplicationContext()
                                                                              .getPackageName()));
    }

    private FilterRetro(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        this.pixelElement = Element.U8_4(rs);
    }

    /**
     * forEach gets a null input and ain as its output, so the result replaces the original pixels.
     * When the element check fails, RSRuntimeException is thrown and no kernel runs.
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
