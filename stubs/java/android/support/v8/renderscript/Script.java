// Stand-in for the RenderScript support library's Script: kernels and invokables do nothing.
package android.support.v8.renderscript;

public class Script extends BaseObj {
    public static final class LaunchOptions {
    }

    protected void invoke(int slot, FieldPacker v) {
    }

    protected void forEach(int slot, Allocation ain, Allocation aout, FieldPacker v, LaunchOptions sc) {
    }
}
