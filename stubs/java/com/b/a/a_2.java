// Stand-in for the crash-reporting Fabric kit started by NetcoApplication; it reports nothing.
package com.b.a;

import io.fabric.sdk.android.Kit;

public class a_2 extends Kit {
}
