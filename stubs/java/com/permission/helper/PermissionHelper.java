// Stand-in for the permission helper library's PermissionHelper: asks the platform for the missing
// permissions and tells the callback the outcome (denied names the first refused permission).
package com.permission.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.permissions.access.AccessCallback;

import java.util.ArrayList;
import java.util.List;

public final class PermissionHelper {
    private static final int REQUEST_CODE = 0x7e1;
    private static final PermissionHelper sInstance = new PermissionHelper();

    private AccessCallback mCallback;

    public static PermissionHelper getInstance() {
        return sInstance;
    }

    public void requestPermissions(Activity activity, String[] permissions, AccessCallback callback) {
        final List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onAccessGranted();
        } else {
            mCallback = callback;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }

    public void handlePermissionResult(String[] permissions, int[] grantResults) {
        final AccessCallback callback = mCallback;
        mCallback = null;
        if (callback == null) {
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onAccessDenied(permissions[i]);
                return;
            }
        }
        callback.onAccessGranted();
    }
}
