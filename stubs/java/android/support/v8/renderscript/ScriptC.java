// Stand-in for the RenderScript support library's ScriptC: succeeds when the script's raw resource
// can be opened and throws RSRuntimeException when it cannot.
package android.support.v8.renderscript;

import android.content.res.Resources;

public class ScriptC extends Script {
    protected ScriptC(RenderScript rs, Resources resources, int resourceID) {
        try {
            resources.openRawResource(resourceID).close();
        } catch (Exception e) {
            throw new RSRuntimeException("Unable to open resource " + resourceID);
        }
    }
}
