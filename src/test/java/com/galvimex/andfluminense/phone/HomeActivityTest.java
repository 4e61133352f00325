/*
 * Robolectric tests that start the home screen with AppHost and check what it shows, how it
 * refreshes, what its drawer holds and which screens its clicks open. Each test first calls
 * AppHost.server(), either directly or through startHome, and then starts HomeActivity. startHome
 * is the shared setup: it returns only once the video list, the carousel and the match-card pager
 * all hold content. The next screen a click opens is read with AppHost.startNext. A test that adds
 * a failing path clears it in a finally block, so the tests after it get normal answers.
 */
package com.galvimex.andfluminense.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.fragment.PrevNextFragment;
import com.galvimex.andfluminense.fragment.SlidingExpandableListFragment;
import com.galvimex.gsm.bo.Match;
import com.galvimex.replacement.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and the drawer, with the data layer's round trip. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Prepares the server before the activity starts, then blocks until all three adapters are
     * filled. The list's count must exceed 2 because its two header rows are counted too, so the
     * wait ends only when at least one video row is present.
     */
    private static HomeActivity startHome() {
        AppHost.server();
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppHost.waitFor(() -> ((ListView) home.findViewById(R.id.list_view)).getAdapter().getCount() > 2
                && ((ViewPager) home.findViewById(R.id.carousel_view_pager)).getAdapter().getCount() > 0
                && ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount() > 0);
        return home;
    }

    @Test
    public void homeShowsNewestNewsMatchesAndVideos() {
        final HomeActivity home = startHome();
        // The carousel holds five of the newest news items.
        assertEquals(5, ((ViewPager) home.findViewById(R.id.carousel_view_pager)).getAdapter().getCount());
        final List<String> texts = AppHost.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("News 40: club update"));
        // the previous match is the live one, at Rubro-Negro
        assertTrue(texts.toString(), texts.contains("Rubro-Negro"));
        // One card for the previous match and one for the next match.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
        // Two headers, then the first page of ten videos.
        assertEquals(12, ((ListView) home.findViewById(R.id.list_view)).getAdapter().getCount());

        // Uses the activity startHome returned, so the click runs on a screen whose data has
        // already loaded.
        home.findViewById(R.id.btn_home_all_news).performClick();
        assertEquals(NewsActivity.class, AppHost.startNext().getClass());
    }

    @Test
    public void refreshEndsWhenTheVideoRequestFails() {
        final HomeActivity home = startHome();
        final ReplacementServer server = AppHost.server();
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_layout);
        // The failing path is added after startHome, so the first load succeeded and only the
        // refresh's video request fails.
        server.failing.add("/partnervideo/.*");
        try {
            // Counting before the refresh lets the assertion below demand exactly one new request.
            final int before = server.requestsTo("www.sportsfeed.example", "/partnervideo/.*").size();
            // onRefresh is called directly, without a swipe, so the indicator is switched on by
            // hand. Otherwise the wait below would pass at once without proving that the failure
            // handler ends the refresh.
            refresh.setRefreshing(true);
            home.onRefresh();
            AppHost.waitFor(() -> !refresh.isRefreshing());
            assertEquals(before + 1, server.requestsTo("www.sportsfeed.example", "/partnervideo/.*").size());
            // The failed refresh leaves the earlier rows in place: still two headers and ten
            // videos.
            assertEquals(12, ((ListView) home.findViewById(R.id.list_view)).getAdapter().getCount());
        } finally {
            server.failing.clear();
        }
    }

    @Test
    public void drawerListsItsItemsMarksHomeAndOpensScreens() {
        final HomeActivity home = startHome();
        final ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.rbm_listview);
        final android.widget.ExpandableListAdapter items = menu.getExpandableListAdapter();
        // Fourteen top-level entries. Entry 11 is the club group, and it has four children.
        assertEquals(14, items.getGroupCount());
        assertEquals(home.getString(R.string.menu_club), ((com.slidingmenu.lib.fragment.SlidingMenuItem) items.getGroup(11)).text);
        assertEquals(4, items.getChildrenCount(11));
        // Header views take the first flat positions, so the first menu row sits at index headers.
        final int headers = menu.getHeaderViewsCount();
        // The home row is checked and the row after it is not.
        assertTrue(checked(menu.getChildAt(headers)));
        assertFalse(checked(menu.getChildAt(headers + 1)));

        // The row at headers + 1 is the one that opens the news screen.
        menu.performItemClick(menu.getChildAt(headers + 1), headers + 1, 0);
        assertEquals(NewsActivity.class, AppHost.startNext().getClass());
        // The club group opens on its children, and a child opens its screen.
        final int club = headers + 11;
        // Clicking the group expands it. The pump lets the list lay out its children, so club + 1
        // becomes the group's first child.
        menu.performItemClick(null, club, 0);
        AppHost.pump();
        menu.performItemClick(null, club + 1, 0);
        assertEquals(com.galvimex.andfluminense.phone.club.squad.SquadActivity.class, AppHost.startNext().getClass());
        // No other screen was started: clicking the group opened nothing by itself.
        assertTrue(shadowOf(home).getNextStartedActivity() == null);
    }

    @Test
    public void matchCardsShowTheMatchesOfANewAnswer() {
        final HomeActivity home = startHome();
        final ViewPager cards = (ViewPager) home.findViewById(R.id.pager);
        // Keeps the texts that card 1 shows now, to compare them with card 0 after the new answer.
        final List<String> next = AppHost.texts(card(cards, 1).getView());
        final ArrayList<Match> matches = new ArrayList<Match>();
        // The answer lists card 1's match first and card 0's second, so the cards' order is
        // swapped.
        matches.add(card(cards, 1).getArguments().<Match>getParcelable("extra_match"));
        matches.add(card(cards, 0).getArguments().<Match>getParcelable("extra_match"));
        final Bundle answer = new Bundle();
        answer.putParcelableArrayList("result", matches);
        ((PrevNextFragment) home.getSupportFragmentManager().findFragmentById(R.id.container_home_prev_next_match))
                .onRequestFinishedSuccess(WorkerType.GET_PREV_NEXT_MATCH, answer);
        AppHost.pump();
        // Card 0 now shows what card 1 showed, so the cards follow the order of the new answer.
        assertEquals(next, AppHost.texts(card(cards, 0).getView()));
    }

    @Test
    public void drawerMenuInAContainerKeepsAnEarlyHeaderAndItemsWithoutIcon() {
        AppHost.server();
        // The activity is started without waiting for its data, because only the drawer fragment
        // added below is checked.
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        final SlidingExpandableListFragment menu = new SlidingExpandableListFragment();
        final TextView header = new TextView(home);
        header.setText("Signed in");
        // The header is added before the fragment is attached or has a view.
        menu.addHeader(header);
        home.getSupportFragmentManager().beginTransaction().add(R.id.baseContainer, menu).commitNow();
        menu.setMenuItems(R.menu.instagram);
        final ExpandableListView list = (ExpandableListView) menu.getView().findViewById(R.id.rbm_listview);
        // Two header views: another header sits at position 0, and the added one comes at position
        // 1, as the last assertion shows.
        assertEquals(2, list.getHeaderViewsCount());
        // The instagram menu resource has one top-level item.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertSame(header, list.getAdapter().getView(1, null, list));
    }

    /**
     * Asks the pager's adapter for the fragment at that position. For a FragmentPagerAdapter this
     * gives the fragment already attached there.
     */
    private static Fragment card(ViewPager cards, int position) {
        return (Fragment) cards.getAdapter().instantiateItem(cards, position);
    }

    /**
     * True when the row's current drawable state includes state_checked.
     */
    private static boolean checked(android.view.View row) {
        return android.util.StateSet.stateSetMatches(new int[] {android.R.attr.state_checked}, row.getDrawableState());
    }
}
