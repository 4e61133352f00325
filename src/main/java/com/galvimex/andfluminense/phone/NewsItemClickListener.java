/*
 * Opens a tapped news item in NewsDetailsActivity. It passes a window of at most 31 neighbouring
 * items from the activity's list, plus the item's position within that window.
 */
package com.galvimex.andfluminense.phone;

import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.AdapterView;

import com.galvimex.andfluminense.bo.Feed;

import java.util.List;

final class NewsItemClickListener implements AdapterView.OnItemClickListener {

    final NewsActivity activity;

    NewsItemClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = activity.mAdapter.getItem(position);
        // Rows whose item is not a Feed are ignored.
        if (o instanceof Feed) {
            Feed feed = (Feed) o;
            int index = activity.getNewsIndex(activity.mNews, feed);
            
            int startIndex = index - 15;
            if (startIndex < 0) {
                startIndex = 0;
            }
            int endIndex = index + 15;
            
            int min = Math.min(index, startIndex);
            int interval = Math.abs(activity.mNews.size() - 1);
            int max = Math.min(interval, Math.abs(endIndex));
            // Example: index 20 of 50 gives start 5 and end 35, a 31-item view of mNews with the
            // item at 15; index 3 of 10 gives items 0 to 9.
            List<Feed> sublist = activity.mNews.subList(min, max + 1);
            index = activity.getNewsIndex(sublist, feed);
            
            NewsDetailsActivity.launch(activity, sublist, index);
            NavUtils.getParentActivityIntent(activity);
        }        
    }
}
