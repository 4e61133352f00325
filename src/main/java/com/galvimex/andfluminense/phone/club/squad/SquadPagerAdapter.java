/*
 * Pager adapter with one SquadFragment page per playing position. A page index picks a name from
 * the ordered categories list, and that name picks the player list from the map. Page titles are
 * the position names in upper case.
 */
package com.galvimex.andfluminense.phone.club.squad;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvimex.andfluminense.bo.Player;
import com.galvimex.andfluminense.fragment.club.squad.SquadFragment;

import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SquadPagerAdapter extends FragmentPagerAdapter {

    private List<String> categories;

    private Map<String, List<Player>> playersByCategory;

    public SquadPagerAdapter(final FragmentManager fragmentManager, final List<String> categories,
            final Map<String, List<Player>> playersByCategory) {
        super(fragmentManager);
        this.categories = categories;
        this.playersByCategory = playersByCategory;
    }

    @Override
    public final Fragment getItem(final int position) {
        // Each name in the category list must be a key in the map, or the fragment receives null.
        return SquadFragment.newInstance(playersByCategory.get(categories.get(position)));
    }

    @Override
    public final int getCount() {
        // A null category list gives zero pages.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        // The English locale keeps the casing the same whatever the device language. A position
        // outside the list, or a null list, gives no title.
        return categories != null && position < categories.size() ? categories.get(position).toUpperCase(Locale.ENGLISH)
                : null;
    }
}
