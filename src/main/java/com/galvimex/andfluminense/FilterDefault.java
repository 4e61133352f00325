/*
 * Loads the filter_default RenderScript program and drives it two ways. setParameters sends
 * brightness and contrast to invokable slot 4, and apply runs kernel slot 0 in place over an
 * allocation whose element is four unsigned bytes.
 */
package com.galvimex.andfluminense;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.FieldPacker;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

public final class FilterDefault extends ScriptC {
    /**
     * Reference element with four unsigned 8-bit channels, built once in the constructor. apply
     * compares each allocation against it.
     */
    private Element pixelElement;

    public FilterDefault(RenderScript rs) {
        this(rs, rs.getApplicationContext()
                   .getResources(), rs.getApplicationContext()
                                      .getResources()
                                      .getIdentifier("filter_default", "raw", rs.getApplicationContext()
                                                                                .getPackageName()));
    }

    private FilterDefault(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        this.pixelElement = Element.U8_4(rs);
    }

    /**
     * Passes ain as the output with a null input, so the kernel writes its results back into the
     * same allocation. Any other element type throws RSRuntimeException before the kernel runs.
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

    /**
     * Two 32-bit floats fill the 8-byte buffer exactly, brightness first and then contrast.
     * Swapping the two add calls would swap the values the script receives.
     */
    public final void setParameters(float brightness, float contrast) {
        FieldPacker fieldPacker = new FieldPacker(8);
        fieldPacker.addF32(brightness);
        fieldPacker.addF32(contrast);
        invoke(4, fieldPacker);
    }
}
