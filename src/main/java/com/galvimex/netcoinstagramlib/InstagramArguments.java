package com.galvimex.netcoinstagramlib;

import android.os.Bundle;

/**
 * Request bundles for the workers that act on one media item.
 */
public final class InstagramArguments {

    public static Bundle createFeedArgs(String id, String token) {
        final Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("token", token);
        return args;
    }

    public static Bundle create(String id, String token, String comment) {
        final Bundle args = createFeedArgs(id, token);
        args.putString("comment", comment);
        return args;
    }
}
