// Stand-in for Fabric's start-up (Fabric.with(Context, Kit...)). The kits of this stand-in need no
// start-up: Twitter Kit's TwitterCore is made on first use.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
