// Stand-in for the RenderScript support library's FieldPacker: collects script arguments, which
// the stand-in scripts do not read.
package android.support.v8.renderscript;

public class FieldPacker {
    public FieldPacker(int length) {
    }

    public void addF32(float v) {
    }

    public void addObj(BaseObj obj) {
    }
}
