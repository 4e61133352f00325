// Stand-in for the RenderScript support library's RenderScript context: no native runtime, it only
// keeps the application context.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    private final Context mApplicationContext;

    private RenderScript(Context context) {
        mApplicationContext = context.getApplicationContext();
    }

    public static RenderScript create(Context context) {
        return new RenderScript(context);
    }

    public final Context getApplicationContext() {
        return mApplicationContext;
    }
}
