// Stand-in for the RenderScript support library's BaseObj (android.support.v8.renderscript, not served).
package android.support.v8.renderscript;

public class BaseObj {
    public void destroy() {
    }
}
