/*
 * Opens the shared details pager over a list of History items at a given index. It supplies the
 * adapter that turns each item into a web details page.
 */
package com.galvimex.andfluminense.phone.club.history;

import android.content.Context;
import android.content.Intent;

import com.galvimex.andfluminense.bo.History;
import com.galvimex.andfluminense.phone.club.DetailsActivity;
import com.galvimex.andfluminense.phone.club.ListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryEventsDetailsActivity extends DetailsActivity<History> {

    public static void launch(final Context context, final List<History> players, final int position) {
        final Intent playerDetails = new Intent(context, HistoryEventsDetailsActivity.class);
        // The list is copied into an ArrayList because the extra needs that type; DetailsActivity
        // reads it back under EXTRA_ITEMS.
        playerDetails.putParcelableArrayListExtra(EXTRA_ITEMS, new ArrayList<History>(players));
        playerDetails.putExtra(EXTRA_POSITION, position);
        context.startActivity(playerDetails);
    }

    @Override
    protected void onUpClicked() {
        // Up closes only this screen.
        finish();
    }

    @Override
    protected ListPagerAdapter<History> getPagerAdapter() {
        return new EventsPagerAdapter(this, getSupportFragmentManager());
    }
}
