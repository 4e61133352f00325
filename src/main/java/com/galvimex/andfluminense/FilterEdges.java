/*
 * Runs the RenderScript program stored as raw resource filter_edges. Input and output allocations
 * go to the script through one invokable call, so the script itself decides how it walks the
 * pixels.
 */
package com.galvimex.andfluminense;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.FieldPacker;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

public final class FilterEdges extends ScriptC {
    public FilterEdges(RenderScript rs) {
        this(rs, rs.getApplicationContext()
                   .getResources(), rs.getApplicationContext()
                                      .getResources()
                                      .getIdentifier("filter_edges", "raw", rs.getApplicationContext()
                                                                              .getPackageName()));
    }

    private FilterEdges(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
    }

    /**
     * The 8-byte packer holds the two allocation handles, source before destination, for invokable
     * slot 0. No element-type check happens here, so mismatched allocations reach the script
     * unchanged.
     */
    public final void apply(Allocation in, Allocation out) {
        FieldPacker fieldPacker = new FieldPacker(8);
        fieldPacker.addObj(in);
        fieldPacker.addObj(out);
        invoke(0, fieldPacker);
    }
}
