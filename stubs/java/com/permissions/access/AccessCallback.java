// Stand-in for the permission helper library's AccessCallback: the outcome of a permission request.
package com.permissions.access;

public abstract class AccessCallback {
    public abstract void onAccessGranted();

    public abstract void onAccessDenied(String permission);
}
