// Stand-in for a Fabric kit that NetcoApplication starts, of which its use tells no more; it does nothing.
package com.b.a;

import io.fabric.sdk.android.Kit;

public class a_2 extends Kit {
}
