// Stand-in for Fabric's Kit: the base type of the kits started by Fabric.with(Context, Kit...).
package io.fabric.sdk.android;

public abstract class Kit {
}
