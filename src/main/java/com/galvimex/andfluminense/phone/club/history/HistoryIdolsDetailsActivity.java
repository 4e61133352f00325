/*
 * Opens the shared details pager over a list of Idol items at a given index, showing each idol
 * through IdolsPagerAdapter.
 */
package com.galvimex.andfluminense.phone.club.history;

import android.content.Context;
import android.content.Intent;

import com.galvimex.andfluminense.bo.Idol;
import com.galvimex.andfluminense.phone.club.DetailsActivity;
import com.galvimex.andfluminense.phone.club.ListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryIdolsDetailsActivity extends DetailsActivity<Idol> {

    public static void launch(final Context context, final List<Idol> players, final int position) {
        final Intent playerDetails = new Intent(context, HistoryIdolsDetailsActivity.class);
        // The list is copied into an ArrayList for the Parcelable list extra. position sets the
        // first page shown, and it reads back as 0 when it is absent.
        playerDetails.putParcelableArrayListExtra(EXTRA_ITEMS, new ArrayList<Idol>(players));
        playerDetails.putExtra(EXTRA_POSITION, position);
        context.startActivity(playerDetails);
    }

    @Override
    protected ListPagerAdapter<Idol> getPagerAdapter() {
        return new IdolsPagerAdapter(this, getSupportFragmentManager());
    }
}
