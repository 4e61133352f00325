// Stand-in for the DataDroid fork's list-state helpers: show the empty view, the content or the
// progress view of a list screen (android.R.id.empty / android.R.id.progress).
package com.foxykeep.datadroid.util;

import android.view.View;

public final class ViewStateUtils {
    public static void showEmpty(View root) {
        show(root, true, false);
    }

    public static void showContent(View root) {
        show(root, false, false);
    }

    public static void showProgress(View root) {
        show(root, false, true);
    }

    private static void show(View root, boolean empty, boolean progress) {
        if (root == null) {
            return;
        }
        View v = root.findViewById(android.R.id.empty);
        if (v != null) {
            v.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        v = root.findViewById(android.R.id.progress);
        if (v != null) {
            v.setVisibility(progress ? View.VISIBLE : View.GONE);
        }
    }
}
