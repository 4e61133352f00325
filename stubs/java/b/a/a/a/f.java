// Stand-in for Fabric's start-up (Fabric.with(Context, Kit...)). The kits of this stand-in need no
// start-up: Twitter Kit's TwitterCore is made on first use.
package b.a.a.a;

import android.content.Context;

public class f {

    public static void a(Context context, Kit... kits) {
    }
}
