/*
 * Squad screen that requests the player list when it is created, groups the players by playing
 * position and shows one pager page per position. The grouping builds an ordered list of position
 * names and a map from each name to its players. Both go to SquadPagerAdapter, which pairs them by
 * index. The view switcher moves to its second child only after a successful squad response; on
 * error nothing changes.
 */
package com.galvimex.andfluminense.phone.club.squad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.bo.Player;
import com.galvimex.andfluminense.data.WorkerType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquadActivity extends NetcoDataActivityWithDrawer {

    private ViewPager mPager;
    private ViewSwitcher mViewSwitcher;

    public static void launch(final Context context) {
        final Intent squad = new Intent(context, SquadActivity.class);
        squad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(squad);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_squad);
        setTitle(R.string.menu_elenco);

        mPager = (ViewPager) findViewById(R.id.view_pager);
        mViewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);

        // No parameter bundle is passed with this request.
        loadRequest(WorkerType.GET_SQUAD, null);
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_elenco;
    }

    @Override
    public void onRequestFinishedSuccess(final WorkerType type, final Bundle bundle) {
        switch (type) {
            case GET_SQUAD:
                // A missing "result" list is treated as an empty squad, so the pager still gets an
                // adapter with zero pages and the second child is still shown.
                ArrayList<Player> players = bundle.getParcelableArrayList("result");
                if (players == null) {
                    players = new ArrayList<Player>();
                }
                splitPlayers(players);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinishedError(final WorkerType type, final Bundle bundle) {}

    // Groups players by position, keeping positions in order of first appearance
    private void splitPlayers(final ArrayList<Player> squad) {
        // The list keeps positions in first-seen order, because HashMap iteration order is not
        // defined and the pager needs a stable page order.
        final List<String> categories = new ArrayList<String>();
        final Map<String, List<Player>> playersByCategory = new HashMap<String, List<Player>>();

        for (final Player player : squad) {
            final String playerPosition = player.playerPosition;
            // For example, players with positions A, B, A give categories [A, B] and a map with A
            // holding players 1 and 3 and B holding player 2. Players keep their input order
            // within each group.
            if (playersByCategory.containsKey(playerPosition)) {
                playersByCategory.get(playerPosition).add(player);
            } else {
                final List<Player> playerSquad = new ArrayList<Player>();
                playerSquad.add(player);
                playersByCategory.put(playerPosition, playerSquad);
                categories.add(playerPosition);
            }
        }

        // The list and the map are handed over, not copied, and the adapter reads both for every
        // page.
        mPager.setAdapter(new SquadPagerAdapter(getSupportFragmentManager(), categories, playersByCategory));
        // This runs only after the adapter is set, so the pager already has its pages when the
        // second child is shown.
        mViewSwitcher.setDisplayedChild(1);
    }
}
