/*
 * Runs the RenderScript program stored as raw resource filter_cartoon. It passes a source
 * allocation and a destination allocation to the program in one invokable call instead of a
 * per-element kernel launch.
 */
package com.galvimex.andfluminense;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.FieldPacker;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

public final class FilterCartoon extends ScriptC {
    public FilterCartoon(RenderScript rs) {
        this(rs, rs.getApplicationContext()
                   .getResources(), rs.getApplicationContext()
                                      .getResources()
                                      .getIdentifier("filter_cartoon", "raw", rs.getApplicationContext()
                                                                                .getPackageName()));
    }

    private FilterCartoon(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
    }

    /**
     * Packs the two allocation handles into an 8-byte buffer, in first and out second, then calls
     * invokable slot 0. Unlike the forEach filters, this method checks neither element type, so
     * the script receives any allocations as given.
     */
    public final void apply(Allocation in, Allocation out) {
        FieldPacker fieldPacker = new FieldPacker(8);
        fieldPacker.addObj(in);
        fieldPacker.addObj(out);
        invoke(0, fieldPacker);
    }
}
