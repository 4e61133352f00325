/*
 * Builds Bundles that carry paging parameters under the keys page and limit.
 */
package com.galvimex.andfluminense.data;

import android.os.Bundle;

public final class PagingBundles {

    public static Bundle createPageBundle(int limit, int page) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putInt("limit", limit);
        return bundle;
    }

    /**
     * Gives the same result as createPageBundle; both take the limit first and the page second.
     */
    public static Bundle createPagedBundle(int limit, int page) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putInt("limit", limit);
        return bundle;
    }

    public static Bundle createPageBundleDefaultLimit(int page) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        // Fixes the limit at 30, so createPageBundleDefaultLimit(2) yields page 2 and limit 30.
        bundle.putInt("limit", 30);
        return bundle;
    }
}
