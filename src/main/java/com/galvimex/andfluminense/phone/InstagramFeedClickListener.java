/*
 * Callback for a tap on an Instagram feed row, receiving the row view and its feed.
 */
package com.galvimex.andfluminense.phone;

import android.view.View;

import com.galvimex.netcoinstagramlib.bo.InstagramFeed;

public interface InstagramFeedClickListener {
    void onInstagramFeedClick(View currentView, InstagramFeed feed);
}
