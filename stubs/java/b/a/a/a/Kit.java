// Stand-in for Fabric's Kit: the base type of the kits started by f.a(Context, Kit...).
package b.a.a.a;

public abstract class Kit {
}
