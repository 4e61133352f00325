// Stand-in for the crash-reporting Fabric kit started by NetcoApplication; it reports nothing.
package com.b.a;

import b.a.a.a.Kit;

public class a_2 extends Kit {
}
